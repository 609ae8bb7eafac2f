/*
 * Lists the topics the logged-in doctor has published, one page at a time, and lets the user open
 * or delete them. onCreate registers IssueTopicListCellHolder for ProblemArticle rows,
 * onViewCreated turns on refresh and load-more, and getLoadDataWebOperation builds each page
 * request. A click opens TopicDetailActivity with the topic id, and an OK result from any started
 * activity reloads the list. A long click shows a confirmation dialog whose listener gets this
 * fragment and the topic; deleteTopic sends the delete as a blocking request.
 */
package me.garsavio.GarsavioDoctorClient.my.services;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import java.util.Locale;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.G7Annotation.Annotation.LoginRequired;
import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.problem.ProblemArticle;
import me.garsavio.support.account.UserSession;
import me.garsavio.support.base.CYListFragment;
import me.garsavio.support.network.NetworkOperation;
import me.garsavio.support.network.request.FormRequest;
import me.garsavio.support.network.request.JsonArrayRequest;
import me.garsavio.support.widget.AlertDialogFragment;

@LoginRequired
public class IssueTopicListFragment extends CYListFragment<ProblemArticle> {

	@Override
	public void onCreate(Bundle savedInstances) {
		super.onCreate(savedInstances);
        // Registering in onCreate, before the fragment's view exists, lets the adapter build cells
        // for ProblemArticle rows from the first load on.
        getAdapter().addViewHolder(ProblemArticle.class, IssueTopicListCellHolder.class);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getListView().setLoadMoreEnabled(true);
        getListView().setRefreshEnabled(true);
        getStatusManager().setEmptyMsg("您还没有发布过任何话题哦");
    }

    @Override
    protected NetworkOperation getLoadDataWebOperation(int page) {
        // item offset to 1-based page number
        int realPage = page / getPageCount() + 1;
        UserSession.getUser(getContext());
        // Locale.US keeps %d in ASCII digits whatever the device locale; the doctor id comes from
        // UserSession, not from this fragment.
        String uri = String.format(Locale.US, "/api/v5/doctor_topic/list?doctor_id=%s&page=%d", UserSession.getDocId(), Integer.valueOf(realPage));
        // The callback receives the original offset, not realPage.
        return new JsonArrayRequest(uri, ProblemArticle.class, getWebOperationCallback(page));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        if (parent != null) {
            ProblemArticle topic = (ProblemArticle) parent.getItemAtPosition(position);
            // The id is passed as a string under ARG_ID, matching the String mTopicID that
            // TopicDetailActivity reads.
            NV.or(getActivity(), 0, TopicDetailActivity.class, TopicDetailActivity.ARG_ID, "" + topic.mID);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (Activity.RESULT_OK == resultCode) {
            // Any OK result triggers a full reload; the request code is not checked.
            loadingData(true);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public boolean onItemLongClick(AdapterView adapterView, View view, int position, long id) {
        ProblemArticle topic = (ProblemArticle) adapterView.getItemAtPosition(position);
        AlertDialogFragment dialog = new AlertDialogFragment();
        dialog.setMessage("确定要删除话题？");
        dialog.setButtons(getString(R.string.ok), getString(R.string.cancel));
        dialog.setOnButtonClickListener(new DeleteTopicConfirmListener(this, topic));
        showDialog(dialog, dialog.getClass().getName());
        // Returning true consumes the long press, so it does not also count as a click.
        return true;
    }

    final void deleteTopic(ProblemArticle topic) {
        FormRequest request = new FormRequest(String.format(Locale.US, "/api/v5/doctor_topic/%d/delete", Integer.valueOf(topic.mID)), null, new DeleteTopicCallback(this, getContext(), topic));
        getScheduler().sendBlockOperation(getChildFragmentManager(), request, getString(R.string.submitting));
    }
}
