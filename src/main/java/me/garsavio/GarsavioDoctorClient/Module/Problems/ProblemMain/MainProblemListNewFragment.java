/*
 * Shows the "new questions" list, which mixes paid quick-call requests and consultation problems
 * in titled groups. It also shows a data-report header, mirrored inside the empty view.
 * getLoadDataWebOperation builds a paged request whose LoadListCallback passes the parsed
 * ProblemListResponse to refreshList. If the list is scrolling at that moment, the callback hands
 * the response to a scroll listener instead. loadDataList throttles loads with a queue of recent
 * load times. Guide texts from ClinicDataManager fill the empty-state hints. Quick calls are
 * accepted through a confirmation dialog, followed by a blocking accept request.
 */
package me.garsavio.GarsavioDoctorClient.Module.Problems.ProblemMain;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Queue;

import me.garsavio.support.base.BaseRequestListener;
import me.garsavio.support.template.ClinicDataManager;
import me.garsavio.GarsavioDoctorClient.Global.BadgeLoader;
import me.garsavio.GarsavioDoctorClient.Global.GroupTitleHolder;
import me.garsavio.GarsavioDoctorClient.Global.Network.ApiRequest;
import me.garsavio.GarsavioDoctorClient.Module.ClinicServices.EmergencyCall.EmergencyCallInfo;
import me.garsavio.GarsavioDoctorClient.Module.Problems.Model.ProblemItem;
import me.garsavio.GarsavioDoctorClient.Module.Problems.ProblemViewHolder;
import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.Common.Base.ListState;
import me.garsavio.Common.Base.RemoteDataList2Fragment;
import me.garsavio.Common.Network.WebOperation;
import me.garsavio.Common.Utility.RefreshManager;
import me.garsavio.Common.Utility.RefreshManager.RefreshType;
import me.garsavio.G7Annotation.Adapter.G7BaseAdapter;
import me.garsavio.json.annotation.JsonField;
import me.garsavio.json.JsonModel;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * “问题列表—新提问”Fragment
 * 
 */
public class MainProblemListNewFragment extends RemoteDataList2Fragment implements BaseRequestListener.ResponseCallback {
    /**
     * These three empty-view texts are set in onResume when the empty view is built; until then
     * they are null.
     */
    protected TextView mEmptyTitleView;
    protected TextView mEmptyDescView;
    protected TextView mLoadMoreView;

    /**
     * Group titles already placed since the last full refresh, so each title appears once across
     * all loaded pages.
     */
    protected List<String> mTitlesAdded = new ArrayList<String>();

    private View mEmptyReportView;
    private TextView mEmptyReportBadgeView;
    private TextView mEmptyReportTitleView;

    private View mReportView;
    private TextView mReportBadgeView;
    private TextView mReportTitleView;

    private int mAwardBadgeNum = 0;
    /**
     * Report count from the last response; a positive value shows both report headers.
     */
    int mWearDataReportNum = 0;
    private String mWearDataReportTitle = "";

    /**
     * Throttle limits: at most 20 accepted loads inside a 60-second window.
     */
    private final int MAX_REFRESH_TIME = 20;
    private final int MAX_REFRESH_INTERVAL = 60 * 1000;

    /**
     * Times of accepted loads, oldest at the head. Size never stays above MAX_REFRESH_TIME after
     * an add.
     */
    private Queue<Long> mRefreshQueue = new LinkedList<Long>();

    @Override
    public void onResume() {
        super.onResume();

        View empty = getEmptyView();
        // The empty view is rebuilt when it is missing or no longer attached to this fragment's
        // current root view.
        if (null == getEmptyView() || empty.getParent() != getView()) {
            setEmptyView(R.layout.view_empty_4_problem_list);
            empty = getEmptyView();
            LinearLayout header = (LinearLayout) empty.findViewById(R.id.rubbish_header);
            header.setVisibility(View.VISIBLE);
            mEmptyReportView = header.findViewById(R.id.problemlist_report_header_layout);
            mEmptyReportBadgeView = (TextView) header.findViewById(R.id.problemlist_report_header_tv_badge);
            mEmptyReportTitleView = (TextView) header.findViewById(R.id.problemlist_report_header_tv_title);
            mEmptyReportView.setOnClickListener(new EmptyReportClickListener(this));

            mEmptyTitleView = (TextView) empty.findViewById(R.id.empty_hint_ask);
            mEmptyDescView = (TextView) empty.findViewById(R.id.empty_hint_answer);
            mLoadMoreView = (TextView) empty.findViewById(R.id.problemlist_textview_empty_title);

            // The new empty view replaces the old one, so its visibility is re-synced with the
            // current list status.
            empty.setVisibility(getStatus() == ListState.STATE_EMPTY ? View.VISIBLE : View.GONE);

            empty.setOnClickListener(new EmptyViewClickListener(this));
        }

        if (RefreshManager.isRefresh(RefreshType.NEW_PROBLEM_LIST_REFRESH)) {
            loadDataList(false, true);
        }
        // This fragment is passed as the response callback, so the reply arrives in
        // onGetRemoteDataFinish, which refreshes the empty hints.
        ClinicDataManager.sharedInstance().getDailyRequest(getActivity(), this);
        // This needs mReportView from initView and mEmptyReportView from the block above; both
        // must exist by now.
        updateReportView();
    }

    @Override
    protected void initView(View view) {
        super.initView(view);

        setEmptyIconRes(0);
        setErrorIconRes(0);

        // This report header sits in the list. updateReportView keeps it in step with the copy in
        // the empty view.
        View dataReport = getActivity().getLayoutInflater().inflate(
                R.layout.hear_problem_list_reward_offering, null);
        getListAdapter().addHeader(dataReport);
        mReportView = dataReport.findViewById(R.id.problemlist_report_header_layout);
        mReportTitleView = (TextView) dataReport.findViewById(R.id.problemlist_report_header_tv_title);
        mReportBadgeView = (TextView) dataReport.findViewById(R.id.problemlist_report_header_tv_badge);
        mReportView.setOnClickListener(new ReportHeaderClickListener(this));
    }

    @Override
    protected G7BaseAdapter getListAdapter() {
        G7BaseAdapter adapter = null;
        ListAdapter tmpAdapter = getListView().getAdapter();

        if (tmpAdapter == null || (tmpAdapter instanceof G7BaseAdapter) == false) {
            adapter = new G7BaseAdapter(getActivity());
            adapter.setHolderForObject(ProblemItem.class, ProblemViewHolder.class);
            adapter.setHolderForObject(EmergencyCallInfo.class, EmergencyCallViewHolder.class);
            adapter.setHolderForObject(G7BaseAdapter.GroupTitle.class, GroupTitleHolder.class);
            adapter.setChildViewOnClickListener(new ChildViewClickListener(this));
        } else {
            adapter = (G7BaseAdapter) tmpAdapter;
        }

        return adapter;
    }

    @Override
    protected void loadDataList(boolean isRefresh, boolean tryAutoScroll) {
        long currentTimeMill = System.currentTimeMillis();
        // peek is null on an empty queue. In that case the size test below is already true, so the
        // null is never unboxed.
        Long peek = mRefreshQueue.peek();
        if (null != mLoadMoreView) {
            mLoadMoreView.setText(R.string.problem_list_empty_refresh_hint);
        }
        // Sliding-window throttle. Example: with 20 stored times and the oldest 40 s ago, the load
        // is blocked. With the oldest 70 s ago, the load runs: the new time is appended and the
        // oldest is polled, keeping 20 entries.
        if (mRefreshQueue.size() < MAX_REFRESH_TIME || currentTimeMill - peek > MAX_REFRESH_INTERVAL) {
            mRefreshQueue.add(currentTimeMill);
            if (mRefreshQueue.size() > MAX_REFRESH_TIME) {
                mRefreshQueue.poll();
            }
            super.loadDataList(isRefresh, tryAutoScroll);
        } else {
            if (currentTimeMill - peek > 5 * MAX_REFRESH_INTERVAL) {
                mRefreshQueue.poll();
                mRefreshQueue.add(currentTimeMill);
                super.loadDataList(isRefresh, tryAutoScroll);
            } else {
                // A blocked load shows the empty state and swaps the hint to a load-more prompt
                // instead of requesting data.
                setListStatus(ListState.STATE_EMPTY);
                mLoadMoreView.setText(R.string.main_problem_load_more);
            }
        }
    }

    @Override
    public void setListStatus(ListState state, String text) {
        super.setListStatus(state, text);

        // Every switch to the empty state refills the guide hints.
        if (state == ListState.STATE_EMPTY) {
            showEmptyHints();
        }
    }

    @Override
    public void onGetRemoteDataFinish(int where, Object data, Exception exception) {
        showEmptyHints();
    }

    /**
     * Fills the empty-view hints from the guide JSON. A null guide changes nothing, a missing key
     * leaves its text as it was, and a parse error is swallowed.
     */
    protected void showEmptyHints() {
        JSONObject guideStudy;
        try {
            guideStudy = ClinicDataManager.sharedInstance().getGuideStudy();
            if (guideStudy == null) {
                return;
            }
            if (guideStudy.has("ask")) {
                String askText = guideStudy.getString("ask");
                mEmptyTitleView.setText(askText);
            }

            if (guideStudy.has("answer")) {
                String answerText = guideStudy.getString("answer");
                mEmptyDescView.setText(answerText);
            }
        } catch (JSONException e) {
            // 引导文案解析失败时保持原样
        }
    }

    /**
     * Title and total count of the data report shown in the report headers.
     */
    public static final class DataReport extends JsonModel {
        @JsonField(key = "title")
        public String title = "";

        @JsonField(key = "total_count")
        public int totalCount = 0;
    }

    /**
     * 解析【问题列表】接口返回数据。
     */
    protected static class ProblemListResponse extends JsonModel {
        @JsonField(key = "custom_demand_list")
        public ArrayList<ProblemItem> mCustomDemands = new ArrayList<ProblemItem>();

        @JsonField(key = "problem_list")
        public ArrayList<ProblemItem> mProblems = new ArrayList<ProblemItem>();

        @JsonField(key = "data_report")
        public DataReport dataReport;

        @JsonField(key = "emergency_call_list")
        public ArrayList<EmergencyCallInfo> mEmergencyCalls = new ArrayList<EmergencyCallInfo>();

        public ProblemListResponse() {}
    }

    /**
     * The in-list header and the empty-view header always show the same count and title, or are
     * both hidden.
     */
    private void updateReportView() {
        if (mWearDataReportNum > 0) {
            mEmptyReportView.setVisibility(View.VISIBLE);
            mReportView.setVisibility(View.VISIBLE);

            // Appending "" makes the count a String; passing the int alone would call the
            // resource-id overload of setText.
            mReportBadgeView.setText(mWearDataReportNum + "");
            mEmptyReportBadgeView.setText(mWearDataReportNum + "");

            mReportTitleView.setText(mWearDataReportTitle);
            mEmptyReportTitleView.setText(mWearDataReportTitle);
        } else {
            mEmptyReportView.setVisibility(View.GONE);
            mReportView.setVisibility(View.GONE);
        }

    }

    protected void acceptCall(View view) {
        // The clicked view carries both the call and its view holder as tags; both must be set
        // before this runs.
        final EmergencyCallInfo call = (EmergencyCallInfo) view.getTag(R.id.emergency_call_take_tag_detail);
        final EmergencyCallViewHolder holder = (EmergencyCallViewHolder) view.getTag(R.id.emergency_call_take_tag_holder);

        String url = String.format(Locale.getDefault(), "/api/v5/emergency_call/%s/accept", call.mId);

        ApiRequest req = new ApiRequest(url, EmergencyCallInfo.class, new AcceptCallCallback(this, call, holder));

        // The accept request runs as a blocking operation showing the "submitting" text, and its
        // result goes to AcceptCallCallback.
        getScheduler().sendBlockOperation(getActivity(), req, getString(R.string.submitting));
    }

    protected void onTakeCallClick(final View view) {
        // Confirming runs TakeCallConfirmListener on the tapped view. The negative button has no
        // listener, so it only closes the dialog.
        new AlertDialog.Builder(getActivity())
                .setTitle("接单确认")
                .setMessage("确定接受用户发起的快捷电话请求？如确定接通，请确保为用户提供有效的建议和健康指导。")
                .setPositiveButton("确认接单", new TakeCallConfirmListener(this, view))
                .setNegativeButton("放弃", null)
                .create()
                .show();
    }

    @Override
    protected void postProcessData(List<?> dataArray) {
        super.postProcessData(dataArray);
        // After the base processing, the "pro" badge is reloaded, forced when the refresh manager
        // flags a badge refresh.
        BadgeLoader.loadBadge("pro", RefreshManager.isRefresh(RefreshType.PROBLEM_BADGE_REFRESH),
                getActivity(), null);

    }

    protected final class LoadListCallback implements WebOperation.OperationCallback {
        /**
         * True when this response should be appended to the list rather than replace it.
         */
        boolean mLoadingMore;

        public LoadListCallback(boolean isLoadingMore) {
            mLoadingMore = isLoadingMore;
        }

        MainProblemListNewFragment fragment() { return MainProblemListNewFragment.this; }

        @Override
        public final void operationExecutedFailed(WebOperation operation, Exception exception) {
            // Both a failed request and an empty response end here, showing the error state with a
            // retry hint.
            setListStatus(ListState.STATE_ERROR, R.string.listview_load_data_failed_and_retry);
        }

        @Override
        public final void operationExecutedSuccess(WebOperation operation, WebOperation.OperationResponse response) {
            if (response == null || response.getResponseContent() == null) {
                operationExecutedFailed(operation, null);
            } else {
                // The list is rebuilt only while it is idle. Otherwise the response goes to a
                // ScrollEndListener, which replaces the list's current scroll listener.
                if (mScrollStatus == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    refreshList(mLoadingMore, (ProblemListResponse) response.getResponseContent());
                } else {
                    getListView().setOnScrollListener(new ScrollEndListener(this, response));
                }
            }
        }
    }

    /**
     * A full refresh clears the data, the adapter items and the placed titles, so group titles
     * reappear. Calls are appended before problems in both the data and the adapter.
     */
    protected void refreshList(boolean isLoadingMore, final ProblemListResponse response) {
        mAwardBadgeNum = response.mCustomDemands.size();
        if (null != response.dataReport) {
            mWearDataReportNum = response.dataReport.totalCount;
            mWearDataReportTitle = response.dataReport.title;
        } else {
            // Without a report the old title is kept, but a count of 0 hides both headers.
            mWearDataReportNum = 0;
        }

        updateReportView();
        if (!isLoadingMore) {
            mDataArray.clear();
            mAdapter.clearItems();
            mTitlesAdded.clear();
        }
        ((List) mDataArray).addAll(response.mEmergencyCalls);
        ((List) mDataArray).addAll(response.mProblems);

        String head = "";
        // Example: page 1 with 2 calls and 20 problems gets both titles. Page 2 with 20 problems
        // adds its group under an empty title.
        if (!mTitlesAdded.contains("付费快捷电话") && response.mEmergencyCalls.size() > 0) {
            head = "付费快捷电话";
            mTitlesAdded.add("付费快捷电话");
        }
        String tail = "";
        if (!mTitlesAdded.contains("图文咨询") && response.mProblems.size() > 0) {
            tail = "图文咨询";
            mTitlesAdded.add("图文咨询");
        }
        mAdapter.addGroup((Collection) response.mEmergencyCalls, head);
        mAdapter.addGroup((Collection) response.mProblems, tail);
        mAdapter.notifyDataSetChanged();

        // Status follows the total accumulated data, not just this page, so an empty later page
        // keeps the list visible.
        if (mDataArray.size() > 0) {
            setListStatus(ListState.STATE_IDLE);
        } else {
            setListStatus(ListState.STATE_EMPTY, R.string.no_content);
        }

        int newCount = response.mEmergencyCalls.size() + response.mProblems.size();
        // Load-more stays on only if this page was full. Example: with a batch size of 20, a page
        // of 19 items turns it off.
        boolean enableLoadMore = isLoadMoreEnabled() && (newCount >= getBatchSize());
        enableLoadMore(enableLoadMore);

        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected WebOperation getLoadDataWebOperation(int startNum, int count) {
        RefreshManager.isRefresh(RefreshType.NEW_PROBLEM_LIST_REFRESH);
        // 接口按页请求，每页20条
        String url = String.format(Locale.US,
                "/api/v5/clinic/problems?page=%d", (startNum / 20 + 1));

        boolean isLoadingMore = startNum > 0;
        return new ApiRequest(url, ProblemListResponse.class, new LoadListCallback(isLoadingMore));
    }

    @Override
    protected AdapterView.OnItemClickListener getOnItemClickListener() {
        return new ItemClickListener(this);
    }
}
