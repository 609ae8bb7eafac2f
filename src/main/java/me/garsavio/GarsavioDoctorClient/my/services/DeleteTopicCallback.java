/*
 * Handles the server reply to deleting one topic from the list fragment. A missing or unsuccessful
 * parsed result shows a failure toast. Otherwise the topic is removed from the adapter's data and
 * the list is redrawn. Failures are left to ErrorToastListener, since only the success method is
 * overridden.
 */
package me.garsavio.GarsavioDoctorClient.my.services;

import android.content.Context;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.problem.ProblemArticle;
import me.garsavio.support.network.NetworkOperation;
import me.garsavio.support.network.listener.ErrorToastListener;
import me.garsavio.support.network.request.FormRequest.ParsedResult;

class DeleteTopicCallback extends ErrorToastListener {
    final IssueTopicListFragment fragment;
    final ProblemArticle topic;

    DeleteTopicCallback(IssueTopicListFragment issueTopicListFragment, Context context, ProblemArticle problemArticle) {
        super(context);
        this.fragment = issueTopicListFragment;
        this.topic = problemArticle;
    }

    @Override
    public void operationExecutedSuccess(NetworkOperation networkOperation, NetworkOperation.OperationResult operationResult) {
        ParsedResult parsedResult = (ParsedResult) operationResult.getResponseContent();
        if (parsedResult == null || !parsedResult.succ) {
            this.fragment.showToast(R.string.delete_failed);
            return;
        }
        // Removal matches by equals against the topic captured at construction. If no entry
        // matches, nothing is removed, yet the success toast still shows.
        this.fragment.getAdapter().getData().remove(this.topic);
        // The data list was changed directly, so the adapter must be told in order to redraw.
        this.fragment.getAdapter().notifyDataSetChanged();
        this.fragment.showToast(R.string.delete_succeed);
    }
}
