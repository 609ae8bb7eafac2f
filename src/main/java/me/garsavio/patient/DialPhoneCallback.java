/*
 * Handles the reply that supplies a phone number for the patient card. With a non-empty
 * BindPhoneResult.phoneNumber it opens the system dialer with that number filled in; otherwise it
 * shows the result's errMsg. The progress dialog is dismissed first on each path.
 */
package me.garsavio.patient;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import me.garsavio.G7Annotation.Dialog.ProgressDialogFragment;
import me.garsavio.chat.model2.BindPhoneResult;
import me.garsavio.support.network.NetworkOperation;

class DialPhoneCallback implements NetworkOperation.OperationCallback {

    final BasePatientCardActivity activity;
    final ProgressDialogFragment fragment;

    DialPhoneCallback(BasePatientCardActivity activity, ProgressDialogFragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    @Override
    public void operationExecutedSuccess(NetworkOperation operation, NetworkOperation.OperationResult result) {
        fragment.dismiss();
        if (result == null || result.getResponseContent() == null) {
            // A null result or null content is routed here, so the user sees error_msg.
            this.operationExecutedFailed(operation, null);
        } else {
            BindPhoneResult bindPhoneResult = (BindPhoneResult) result.getResponseContent();
            if (!TextUtils.isEmpty(bindPhoneResult.phoneNumber)) {
                // ACTION_DIAL only fills in the dialer and does not place the call; for example,
                // the number 12345 becomes the URI tel:12345.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + bindPhoneResult.phoneNumber));
                // FLAG_ACTIVITY_NEW_TASK starts the dialer in its own task rather than on top of
                // this activity's task.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
            } else {
                activity.showToast(bindPhoneResult.errMsg);
            }
        }
    }

    @Override
    public void operationExecutedFailed(NetworkOperation operation, Exception exception) {
        fragment.dismiss();
        activity.showToast(R.string.error_msg);
    }
}
