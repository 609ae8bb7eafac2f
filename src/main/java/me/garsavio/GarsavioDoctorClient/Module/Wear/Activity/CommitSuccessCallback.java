/*
 * Callback for the commit request. On success it marks the activity as uploaded, sets the result
 * code and finishes the activity. On failure it shows a toast and leaves the screen open so the
 * doctor can try again.
 */
package me.garsavio.GarsavioDoctorClient.Module.Wear.Activity;

import android.widget.Toast;

import me.garsavio.Common.Network.WebOperation;
import me.garsavio.GarsavioDoctorClient.R;

/**
 * A committed report drops its drafts and goes back to the list, which then shows the new tab.
 */
class CommitSuccessCallback implements WebOperation.OperationCallback {
    private final WearReportDetailActivity mActivity;

    CommitSuccessCallback(WearReportDetailActivity activity) {
        mActivity = activity;
    }

    @Override
    public void operationExecutedSuccess(WebOperation op, WebOperation.OperationResponse response) {
        // A response can arrive on the success path while still carrying an error. Such a response
        // goes to the failure branch, so the drafts are not dropped.
        if (op.getError().hasError()) {
            operationExecutedFailed(op, null);
            return;
        }
        // hasUpload is set before finish(), and FROM_COMMIT as the result code tells the list
        // activity how this screen ended.
        mActivity.hasUpload = true;
        mActivity.setResult(WearReportListActivity.FROM_COMMIT);
        mActivity.finish();
    }

    @Override
    public void operationExecutedFailed(WebOperation op, Exception exception) {
        String msg = op.getError().getMessage();
        // A null or empty server message falls back to the general failure string. The exception
        // argument is never read.
        Toast.makeText(mActivity, msg == null || msg.length() == 0 ? mActivity.getString(R.string.general_load_list_failed) : msg,
                Toast.LENGTH_SHORT).show();
    }
}
