/*
 * Publish callback for the older topic-create activity, with the same outcomes as the newer one.
 * Success shows a toast, sets RESULT_OK and finishes. Failure only shows the default network error
 * toast, leaving the screen and its input in place.
 */
package me.garsavio.GarsavioDoctorClient.my.services;

import android.app.Activity;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.support.network.NetworkOperation;

class IssueTopicOldCallback implements NetworkOperation.OperationCallback {
    final IssueTopicCreateActivityOld activity;

    IssueTopicOldCallback(IssueTopicCreateActivityOld issueTopicCreateActivityOld) {
        this.activity = issueTopicCreateActivityOld;
    }

    @Override
    public void operationExecutedSuccess(NetworkOperation networkOperation, NetworkOperation.OperationResult operationResult) {
        // With RESULT_OK the caller is told the topic was published.
        this.activity.showToast("发布成功！");
        this.activity.setResult(Activity.RESULT_OK);
        // Finishing only after setResult is what lets the opener receive RESULT_OK.
        this.activity.finish();
    }

    @Override
    public void operationExecutedFailed(NetworkOperation networkOperation, Exception exception) {
        this.activity.showToast(this.activity.getString(R.string.default_network_error));
    }
}
