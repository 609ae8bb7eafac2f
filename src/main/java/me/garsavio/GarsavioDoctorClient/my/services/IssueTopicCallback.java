package me.garsavio.GarsavioDoctorClient.my.services;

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
        // -1 equals Activity.RESULT_OK, so the caller sees the topic as published.
        this.activity.setResult(-1);
        this.activity.finish();
    }

    @Override
    public void operationExecutedFailed(NetworkOperation networkOperation, Exception exception) {
        // On failure the activity stays open with its input, so the user can send again.
        this.activity.showToast(this.activity.getString(R.string.default_network_error));
    }
}
