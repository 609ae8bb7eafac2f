/*
 * Shows a problem's question-and-answer messages in a list and moves on to the next problem on
 * request. The problem id comes from saved state first, then from the arguments. loadQA asks
 * NextProblemTask for a new problem when the id is empty, reports an error for the literal text
 * "null", and otherwise loads the detail by id. setData regroups the problem's content under time
 * stamps with insertTimeStamp and refills the PostListAdapter. onBindViews creates that adapter,
 * so loading must follow view binding. A one-time guide bubble is hidden, and a preference flag is
 * set, once the list is scrolled to its last item.
 */
package me.garsavio.GarsavioDoctorClient.home.arbitrate.presenters;

import android.app.Activity;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;

import java.util.ArrayList;

import me.garsavio.GarsavioDoctorClient.home.arbitrate.interfaces.ArbitrateLoadState;
import me.garsavio.GarsavioDoctorClient.home.arbitrate.interfaces.ArbitratePresenterFragment;
import me.garsavio.GarsavioDoctorClient.home.arbitrate.panels.ArbitrateQaPanel;
import me.garsavio.GarsavioDoctorClient.home.arbitrate.request.ArbitrateDetailTask;
import me.garsavio.GarsavioDoctorClient.home.arbitrate.request.NextProblemTask;
import me.garsavio.chatcommon.message.ChatMessage;
import me.garsavio.foundation.event.EventBus2;
import me.garsavio.problem.Problem;
import me.garsavio.problem.ProblemContentGroup;
import me.garsavio.chat.message.TimeMessage;
import me.garsavio.qa.chat.PostListAdapter;

public class ArbitrateQAPresentFragment extends ArbitratePresenterFragment<ArbitrateQaPanel>
        implements AbsListView.OnScrollListener {

    public interface QACallbacks {
        void showEmptyProblem();
        void onQAMSGLoading();
        void onQAMSGLoaded();
        void onQAMSGLoadError(String errMsg);
        void onGetProblemError(String errMsg);
        EventBus2 getEventBus();
    }

    private static final String ARG_PROBLEM_ID = "ARG_PROBLEM_ID";
    private static final String ARG_VIEW_FROM = "ARG_VIEW_FROM";
    public static final String TAG = "ArbitrateQAPresentFragment";
    private static final String ARG_SHOW_GUIDE_BUBBLE = "ARG_SHOW_GUIDE_BUBBLE";
    /**
     * Preference key that records the guide bubble as shown, so later screens skip it.
     */
    private final String SP_KEY_SHOWN_GUIDE_BUBBLE = "SP_KEY_SHOWN_GUIDE_BUBBLE";

    public static ArbitrateQAPresentFragment newInstance(String problemId, boolean viewFromTop, boolean showBubbleGuide) {
        ArbitrateQAPresentFragment fragment = new ArbitrateQAPresentFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PROBLEM_ID, problemId);
        args.putBoolean(ARG_VIEW_FROM, viewFromTop);
        args.putBoolean(ARG_SHOW_GUIDE_BUBBLE, showBubbleGuide);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Defaults to reading from the top with the guide bubble enabled.
     */
    public static ArbitrateQAPresentFragment newInstance(String problemId) {
        return newInstance(problemId, true, true);
    }

    public static ArbitrateQAPresentFragment newInstance() {
        return newInstance(null);
    }

    QACallbacks activity;
    private PostListAdapter adapter;

    String problemId = null;
    boolean fromTop = true;

    private boolean showBubbleGuide = true;
    public ArbitrateLoadState status = ArbitrateLoadState.NONE;

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(ARG_PROBLEM_ID, problemId);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restored state wins over the arguments; the arguments are used only if no id was
        // restored.
        if(savedInstanceState != null && TextUtils.isEmpty(problemId)) {
            problemId  = savedInstanceState.getString(ARG_PROBLEM_ID, "");
        }

        if (TextUtils.isEmpty(problemId)) {
            problemId  = getArguments().getString(ARG_PROBLEM_ID, "");
        }
        fromTop = getArguments().getBoolean(ARG_VIEW_FROM, true);

        showBubbleGuide = getArguments().getBoolean(ARG_SHOW_GUIDE_BUBBLE, true);
    }

    @Override
    protected void onBindViews() {
        super.onBindViews();
        // Needs the host's event bus, so onAttach must have stored a QACallbacks host.
        adapter = new PostListAdapter(getActivity(), activity.getEventBus(),false);

        if(showBubbleGuide) {
            setGuideBubble();
        } else {
            views.hideGuideBubble();
        }
        ((ArbitrateQaPanel)views).fromTop = fromTop;
    }

    public ArbitrateQAPresentFragment() {}

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                         int totalItemCount) {
        // True when the last item is visible: first 5, visible 5 and total 10 hide the bubble. An
        // empty list (0, 0, 0) also matches.
        if(firstVisibleItem + visibleItemCount == totalItemCount) {
            hideGuideBubble();
        }
    }

    private void setGuideBubble() {
        // Reads the shown flag, which defaults to false, and registers this fragment as scroll
        // listener only while the bubble is still pending.
        boolean shown = PreferenceManager.getDefaultSharedPreferences(getActivity().getApplicationContext()).getBoolean(SP_KEY_SHOWN_GUIDE_BUBBLE, false);
        if(!shown) {
            views.setOnScrollListener(this);
            views.showGuideBubble();
        } else {
            hideGuideBubble();
        }
    }

    private void hideGuideBubble() {
        // Writes the flag with apply before hiding, so the bubble is not shown again.
        PreferenceManager.getDefaultSharedPreferences(getActivity().getApplicationContext()).edit().putBoolean(SP_KEY_SHOWN_GUIDE_BUBBLE, true).apply();
        views.hideGuideBubble();
    }

    final void setProblemId(String problemId) {
        this.problemId = problemId;
    }

    public String getProblemId() {
        return problemId;
    }

    @Override
    protected Class<ArbitrateQaPanel> getViewsCls() {
        return ArbitrateQaPanel.class;
    }

    /**
     * Makes sure the adapter is attached to the list only once, with or without a footer.
     */
    private boolean footerSet = false;

    public void setAdapterWithoutFooter() {
        setFooterView(null);
    }

    /**
     * Only the first call has any effect. To get a footer, call this before setData, which
     * otherwise attaches the adapter without one.
     */
    public void setFooterView(@Nullable View footer) {
        if(!footerSet) {
            views.setAdapter(adapter, footer);
            footerSet = true;
        }
    }

    public void loadNextQA() {
        // An empty id makes loadQA fetch the next problem instead of a specific one.
        setProblemId("");
        clearData();
        loadQA();
    }

    public void loadNextQAById(String problemId) {
        setProblemId(problemId);
        clearData();
        loadQA();
    }

    public void loadQA() {
        if(TextUtils.isEmpty(this.problemId)){
            findNextProblem();
        } else if (problemId != null && problemId.equalsIgnoreCase("null")) {
            activity.onGetProblemError(null);
        } else {
            ArbitrateDetailTask task = new ArbitrateDetailTask();
            // Detail results and next-problem results are handled by separate listeners bound to
            // this fragment.
            task.setOnModelStatusChangedListener(new QAMessageStatusListener(this));
            task.loadData(this.problemId);
        }
    }

    private void findNextProblem() {
        NextProblemTask task = new NextProblemTask();
        task.setOnModelStatusChangedListener(new ProblemStatusListener(this));
        task.loadData();
    }



    public void clearData() {
        adapter.clear();
        adapter.notifyDataSetChanged();
    }

    /**
     * Replaces the list contents with the grouped messages and the problem detail. When the
     * fragment was created with fromTop false, it then scrolls smoothly to the end.
     */
    public void setData(Problem problem) {
        if(!footerSet) {
            setAdapterWithoutFooter();
            footerSet = true;
        }
        ArrayList<ChatMessage> messageList = insertTimeStamp(problem);
        adapter.clear();
        adapter.addAll(messageList);
        adapter.setProblemDetail(problem);
        adapter.notifyDataSetChanged();
        if(!fromTop) {
            smoothScrollToEnd();
        }
    }

    public void scrollToTop() {
        views.scrollToTop();
    }

    public void scrollToEnd() {
        views.scrollToPosition(adapter.getCount()-1);
    }

    public void smoothScrollToTop() {
        views.smoothScrollToTop();
    }

    public void smoothScrollToEnd() {
        views.smoothScrollToEnd();
    }

    public void setOnScrollListener(AbsListView.OnScrollListener listener) {
        views.setOnScrollListener(listener);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            this.activity = (QACallbacks) activity;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    // Merges content groups under one timestamp while they stay within 30 minutes
    // of the group's start and within 2 minutes of the previous group.
    private ArrayList<ChatMessage> insertTimeStamp(Problem problem) {
        // Worked example with non-empty groups at 0, 1 and 4 minutes. The 1-minute group is 1
        // minute after the previous group and within 30 minutes of the start, so it joins the
        // first. The 4-minute group is 3 minutes after the previous one, so a new stamp starts.
        // Output: a stamp at 0, the messages of both earlier groups, a stamp at 4, then its
        // messages.
        ArrayList<ChatMessage> msgList = new ArrayList<ChatMessage>();
        ProblemContentGroup preArray = null;
        long preTime = 0;
        long startTime = 0;
        long endTime = 0;
        for (int i = 0; i < problem.mFirstLevelContentList.size(); i++) {
            ProblemContentGroup array = problem.mFirstLevelContentList.get(i);
            // Groups without messages are skipped and do not move endTime.
            if (array.getSecondLevelContentList().isEmpty()) {
                continue;
            }

            boolean needSeperate;
            if (preArray == null) {
                needSeperate = true;
            } else {
                // The limits are 1,800,000 ms from the run's first group and 120,000 ms from the
                // previous group.
                needSeperate = (array.getCreatedTime().getTime() - startTime > 30 * 60 * 1000)
                                || (array.getCreatedTime().getTime() - endTime) > 120 * 1000;
            }

            if (needSeperate) {
                if (preArray != null) {
                    // A finished run is flushed as one time stamp, taken from the run's first
                    // group, followed by all of its messages.
                    msgList.add(new TimeMessage(preArray.getCreatedTime()));
                    msgList.addAll(preArray.getSecondLevelContentList());
                }
                preArray = new ProblemContentGroup(array);
                preTime = array.getCreatedTime().getTime();
                startTime = preTime;
            } else {
                // Messages are appended to the run's group, so the merged run keeps the first
                // group's time.
                preArray.getSecondLevelContentList().addAll(array.getSecondLevelContentList());
            }
            endTime = array.getCreatedTime().getTime();
        }

        // Flushes the last run, which the loop never emits itself; an empty problem yields an
        // empty list.
        if (preArray != null) {
            msgList.add(new TimeMessage(preArray.getCreatedTime()));
            msgList.addAll(preArray.getSecondLevelContentList());
        }
        return msgList;
    }
}
