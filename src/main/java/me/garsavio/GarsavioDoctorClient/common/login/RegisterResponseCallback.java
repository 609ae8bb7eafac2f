/*
 * Handles the reply to the registration commit. A missing result or body goes to the failure path.
 * Success shows a confirmation toast, opens RegisterStatusActivity and closes the upload screen. A
 * refusal shows the server's message, or a default network-error text.
 */
package me.garsavio.GarsavioDoctorClient.common.login;

import android.content.Context;
import android.text.TextUtils;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.support.network.NetworkOperation;
import me.garsavio.support.network.NetworkOperation.OperationResult;
import me.garsavio.support.network.listener.ErrorToastListener;

class RegisterResponseCallback extends ErrorToastListener {
    final RegisterUploadLicenseActivity activity;

    RegisterResponseCallback(RegisterUploadLicenseActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void operationExecutedSuccess(NetworkOperation operation, OperationResult result) {
        if (result == null || result.getResponseContent() == null) {
            // Passing a null exception sends the empty reply through ErrorToastListener's failure
            // handling instead of treating it as success.
            this.operationExecutedFailed(operation, null);
        } else {
            RegisterUploadLicenseActivity.CommitResult registerResult =
                    (RegisterUploadLicenseActivity.CommitResult) result.getResponseContent();
            if (registerResult != null) {
                if (registerResult.success) {
                    this.activity.showToast(R.string.clinic_avatar_confirm_title);
                    // Opening the status screen and then finishing puts the status screen in place
                    // of the upload screen.
                    NV.o(this.activity, RegisterStatusActivity.class);
                    this.activity.finish();
                } else if (TextUtils.isEmpty(registerResult.msg)) {
                    this.activity.showToast(R.string.default_network_error);
                } else {
                    this.activity.showToast(registerResult.msg);
                }
            }
        }
    }
}
