/*
 * Handles the result of a submit from the accept screen. A response holding an AddRegDetail is
 * returned to the caller as RESULT_OK, with the detail in the intent extras; then a success toast
 * shows and the activity finishes. Any other response, or a failed operation, only shows a failure
 * toast.
 */
package me.garsavio.GarsavioDoctorClient.home.addreg;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import me.garsavio.support.network.NetworkOperation;

class SubmitResultListener implements NetworkOperation.OperationCallback {
    final AddRegAcceptActivity activity;

    SubmitResultListener(AddRegAcceptActivity activity) {
        this.activity = activity;
    }

    @Override
    public void operationExecutedSuccess(NetworkOperation operation, NetworkOperation.OperationResult result) {
        if (result != null && result.getResponseContent() != null &&
                result.getResponseContent() instanceof AddRegDetail) {
            AddRegDetail detail = (AddRegDetail) result.getResponseContent();
            Bundle bundle = new Bundle();
            // The extra's key is the full class name of AddRegDetail, so the receiving screen must
            // read it with that same key.
            bundle.putSerializable(AddRegDetail.class.getName(), detail);
            Intent intent = new Intent();
            intent.putExtras(bundle);
            this.activity.setResult(Activity.RESULT_OK, intent);
            this.activity.showToast("请求成功");
            activity.finish();
        } else {
            // An unexpected response is treated like a network failure and leaves the activity
            // open.
            this.operationExecutedFailed(operation, null);
        }
    }

    @Override
    public void operationExecutedFailed(NetworkOperation operation, Exception exp) {
        this.activity.showToast("请求失败");
    }
}
