/*
 * Network callback for publishing a new topic. On success it shows a toast, sets RESULT_OK and
 * closes the create activity. On failure it only shows the default network error toast, so the
 * activity and its input stay open.
 */
package me.garsavio.GarsavioDoctorClient.my.services;

import android.app.Activity;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.support.network.NetworkOperation;

class IssueTopicCallback implements NetworkOperation.OperationCallback {
    final IssueTopicCreateActivity activity;

    IssueTopicCallback(IssueTopicCreateActivity issueTopicCreateActivity) {
        this.activity = issueTopicCreateActivity;
    }

    @Override
    public void operationExecutedSuccess(NetworkOperation networkOperation, NetworkOperation.OperationResult operationResult) {
        this.activity.showToast("发布成功！");
        // With RESULT_OK the caller sees the topic as published.
        this.activity.setResult(Activity.RESULT_OK);
        // finish comes after setResult, because a result set after finishing is not delivered to
        // the caller.
        this.activity.finish();
    }

    @Override
    public void operationExecutedFailed(NetworkOperation networkOperation, Exception exception) {
        this.activity.showToast(this.activity.getString(R.string.default_network_error));
    }
}
