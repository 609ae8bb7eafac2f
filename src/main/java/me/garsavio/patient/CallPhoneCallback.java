/*
 * Handles the reply to the phone-binding lookup started from PrivatePatientCardActivity. The
 * progress dialog is dismissed first on both the success and failure paths. When the
 * BindPhoneResult carries a non-empty phoneNumber, the dialer opens on a tel: URI with that
 * number. An empty number shows the reply's errMsg instead. A null result or null content goes to
 * the failure path and shows the generic error toast.
 */
package me.garsavio.patient;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import me.garsavio.G7Annotation.Dialog.ProgressDialogFragment;
import me.garsavio.chat.model2.BindPhoneResult;
import me.garsavio.support.network.NetworkOperation;

class CallPhoneCallback implements NetworkOperation.OperationCallback {
    final PrivatePatientCardActivity activity;
    final ProgressDialogFragment dialogFragment;

    CallPhoneCallback(PrivatePatientCardActivity privatePatientCardActivity, ProgressDialogFragment progressDialogFragment) {
        this.activity = privatePatientCardActivity;
        this.dialogFragment = progressDialogFragment;
    }

    @Override
    public void operationExecutedSuccess(NetworkOperation networkOperation, NetworkOperation.OperationResult operationResult) {
        this.dialogFragment.dismiss();
        if (operationResult != null && operationResult.getResponseContent() != null) {
            BindPhoneResult bindPhoneResult = (BindPhoneResult) operationResult.getResponseContent();
            if (!TextUtils.isEmpty(bindPhoneResult.phoneNumber)) {
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + bindPhoneResult.phoneNumber));
                // FLAG_ACTIVITY_NEW_TASK starts the dialer as a task of its own.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                this.activity.startActivity(intent);
                return;
            }
            this.activity.showToast(bindPhoneResult.errMsg);
            return;
        }
        operationExecutedFailed(networkOperation, null);
    }

    @Override
    public void operationExecutedFailed(NetworkOperation networkOperation, Exception exc) {
        this.dialogFragment.dismiss();
        this.activity.showToast(R.string.error_msg);
    }
}
