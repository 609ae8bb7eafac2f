/*
 * Reports the outcome of posting the templates. Failure only shows a toast and leaves the edits on
 * screen for another try. Success shows a toast and finishes the activity directly, so the
 * unsaved-changes check in onBackPressed is not reached.
 */
package me.garsavio.GarsavioDoctorClient.services.personal.reply;

import me.garsavio.support.network.NetworkOperation;

class CommitResultCallback
    implements NetworkOperation.OperationCallback
{
    final AutoReplySettingActivity activity;

    CommitResultCallback(AutoReplySettingActivity paramAutoReplySettingActivity)
    {
        this.activity = paramAutoReplySettingActivity;
    }

    @Override
    public void operationExecutedFailed(NetworkOperation paramNetworkOperation, Exception paramException)
    {
        this.activity.showToast("提交失败");
    }

    @Override
    public void operationExecutedSuccess(NetworkOperation paramNetworkOperation, NetworkOperation.OperationResult paramOperationResult)
    {
        this.activity.showToast("提交成功");
        this.activity.finish();
    }
}
