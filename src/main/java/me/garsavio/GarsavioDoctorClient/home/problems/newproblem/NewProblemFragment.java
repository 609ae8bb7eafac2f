/*
 * Shows the paged list of problems together with the user's answering status and an unanswered
 * badge. Each page request goes to the clinic problems endpoint and is parsed into a
 * NewProblemResult. updateList reads the status and badge from that result before passing its
 * problem list to the base list fragment. Tapping a row opens the problem chat, and the header
 * areas open the status setting screen or filtered problem lists. An OK result from the status
 * screen or the chat reloads the list.
 */
package me.garsavio.GarsavioDoctorClient.home.problems.newproblem;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Locale;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.GarsavioDoctorClient.home.problems.model.ProblemItem;
import me.garsavio.GarsavioDoctorClient.services.points.MoreProblemActivity;
import me.garsavio.GarsavioDoctorClient.services.points.SimpleProblemListActivity;
import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.foundation.stateful.StatefulViews;
import me.garsavio.g7anno.annotation.ClickResponder;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.qa.activity.MyProblemChatActivity;
import me.garsavio.support.base.CYListFragment;
import me.garsavio.support.network.NetworkOperation;
import me.garsavio.support.network.request.ObjectRequest;

@ContentView(id = R.layout.fragment_new_problem)
public class NewProblemFragment extends CYListFragment<ProblemItem> implements AdapterView.OnItemClickListener {

    @ViewBinding(id = R.id.point_problem_tv_online_status)
    protected TextView mStatusView;

    @ViewBinding(id = R.id.point_problem_iv_unreplied_badge)
    protected ImageView mUnansweredBadge;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Every ProblemItem row is rendered by TagProblemViewHolder. The mapping is registered
        // here so it exists before the list receives data.
        getAdapter().addViewHolder(ProblemItem.class, TagProblemViewHolder.class);
    }

    @Override
    protected NetworkOperation getLoadDataWebOperation(int page) {
        // The page argument is divided by getPageCount() and then 1 is added. With a page count of
        // 20, a value of 0 asks for page 1 and 40 asks for page 3.
        String url = String.format(Locale.US, "/api/v5/clinic/problems?page=%d", page / getPageCount() + 1);
        return new ObjectRequest(url, NewProblemResult.class);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // The stateful helpers are applied once, here. updateList later toggles the status view's
        // enabled state.
        StatefulViews.makeTextColorStateful(mStatusView);
        StatefulViews.makeCompoundStateful(mStatusView, 0);
        getListView().setOnItemClickListener(this);
        getListView().setDividerHeight(0);
        getStatusManager().setEmptyMsg("暂无用户提问 单击刷新");
        // The status manager shows its empty message over the list's main layout.
        getStatusManager().setContentView(findViewById(R.id.refreshable_listview_relativelayout_main));
    }

    @Override
    public void updateList(boolean loadingMore, Object result) {
        // A null result leaves the status, the badge and the list as they were.
        if (result != null) {
            //更新问题状态
            NewProblemResult listResult = (NewProblemResult) result;
            // An open status enables the status view and a closed status disables it, so its look
            // follows the server flag on every load.
            boolean isAnswerProblem = listResult.mIsAnswerProblem;
            if (isAnswerProblem) {
                mStatusView.setText(R.string.all_questions_andwer_status_open);
                mStatusView.setEnabled(true);
            } else {
                mStatusView.setText(R.string.all_questions_andwer_status_close);
                mStatusView.setEnabled(false);
            }
            mUnansweredBadge.setVisibility(listResult.unanswerBadge ? View.VISIBLE : View.GONE);
            // Only the problem list is passed to the base class, along with whether this was a
            // load-more page.
            super.updateList(loadingMore, listResult.mProblems);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int index, long id) {
        // Rows whose item is not a ProblemItem are ignored.
        Object item = adapterView.getItemAtPosition(index);
        if (item instanceof ProblemItem) {
            // Request code 0 is the code onActivityResult checks to reload after the chat returns
            // OK. The problem id is passed under key b2.
            NV.or(this, 0, MyProblemChatActivity.class, "b2", ((ProblemItem) item).mProblemId);
        }
    }

    @ClickResponder(id = R.id.point_problem_rl_status)
    protected void onOnlineStatusClick(View view) {
        NV.or(this, REQ_STATUS_SETTING, ProblemStatusSettingActivity.class);
    }

    /**
     * Passes the status code as a string under b1 and the screen title under c3.
     */
    @ClickResponder(id = R.id.point_problem_rl_unreplied)
    protected void onClickUnreplied(View view) {
        //1表示待回复
        NV.o(this, SimpleProblemListActivity.class, "b1", "1", "c3", getString(R.string.unreplied));
    }

    @ClickResponder(id = R.id.point_problem_ll_replied)
    protected void onClickReplied(View view) {
        //9 表示已回复
        NV.o(this, SimpleProblemListActivity.class, "b1", "9", "c3", getString(R.string.answered));
    }

    /**
     * Opens MoreProblemActivity with the appeal-button flag set to true and a title under c3.
     */
    @ClickResponder(id = R.id.point_problem_ll_more)
    protected void onClickUnsummary(View view) {
        NV.o(this, MoreProblemActivity.class, "KEY_SHOULD_SHOW_APPEAL_BUTTON", true, "c3", getString(R.string.problem_more_filter_un_summary));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both OK branches call loadingData(true). Other request codes and non-OK results do
        // nothing.
        if (REQ_STATUS_SETTING == requestCode && resultCode == Activity.RESULT_OK) {
            loadingData(true);
        } else if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
            loadingData(true);
        }
    }

    /**
     * 101 keeps the status screen's result apart from request code 0, which the chat uses.
     */
    private static final int REQ_STATUS_SETTING = 101;
}
