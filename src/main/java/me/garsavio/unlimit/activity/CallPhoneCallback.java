/*
 * Handles the network response to a request for a phone number. On success it opens the dialer
 * with the returned number; otherwise it shows an error toast. The progress dialog passed in is
 * dismissed on every path before anything else happens.
 */
package me.garsavio.unlimit.activity;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import me.garsavio.G7Annotation.Dialog.ProgressDialogFragment;
import me.garsavio.chat.model2.BindPhoneResult;
import me.garsavio.support.network.NetworkOperation;
import me.garsavio.support.network.NetworkOperation.OperationCallback;
import me.garsavio.support.network.NetworkOperation.OperationResult;
import me.garsavio.unlimit.R;

class CallPhoneCallback implements OperationCallback {

    final UnlimitChatActivity activity;
    final ProgressDialogFragment progressDialog;

    CallPhoneCallback(UnlimitChatActivity unlimitChatActivity, ProgressDialogFragment dialog) {
        activity = unlimitChatActivity;
        progressDialog = dialog;
    }

    @Override
    public void operationExecutedSuccess(NetworkOperation operation, OperationResult result) {
        progressDialog.dismiss();

        if (result != null && result.getResponseContent() != null) {
            BindPhoneResult bindResult = (BindPhoneResult) result.getResponseContent();
            // An empty number is treated as an error, and the response's errMsg is shown instead.
            if (!TextUtils.isEmpty(bindResult.phoneNumber)) {
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + bindResult.phoneNumber));
                // The flag lets the dial intent start as a new task; ACTION_DIAL only prefills the
                // number and does not place the call.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
            } else {
                activity.showToast(bindResult.errMsg);
            }
        } else {
            operationExecutedFailed(operation, null);
        }
    }

    @Override
    public void operationExecutedFailed(NetworkOperation operation, Exception exception) {
        progressDialog.dismiss();
        activity.showToast(R.string.error_msg);
    }
}
