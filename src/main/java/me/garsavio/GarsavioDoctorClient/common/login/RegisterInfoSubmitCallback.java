/*
 * Handles the server reply after the registration info form is submitted. Any message that is
 * neither empty nor the ok string is shown as a toast. An error code of 0 then finishes the form
 * and passes RegisterUploadLicenseActivity to NV.o. A null reply goes to the inherited failure
 * handling.
 */
package me.garsavio.GarsavioDoctorClient.common.login;

import android.content.Context;
import android.text.TextUtils;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.GarsavioDoctorClient.common.login.api.GenericPostRequest;
import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.support.network.NetworkOperation;
import me.garsavio.support.network.listener.ErrorToastListener;

class RegisterInfoSubmitCallback extends ErrorToastListener {

    final RegisterInfoActivity activity;

    RegisterInfoSubmitCallback(RegisterInfoActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void operationExecutedSuccess(NetworkOperation operation, NetworkOperation.OperationResult result) {
        GenericPostRequest.GenericResponse response = (GenericPostRequest.GenericResponse) result.getResponseContent();
        if (response == null) {
            operationExecutedFailed(operation, null);
            return;
        }
        if (!(TextUtils.isEmpty(response.message) || response.message.equals(this.activity.getString(R.string.ok)))) {
            this.activity.showToast(response.message);
        }
        // A non-zero error code leaves the form open after any toast, so the user stays on it.
        if (response.error == 0) {
            this.activity.finish();
            // The "license_url" extra is added only when mLicenseUrl is non-empty; otherwise the
            // upload screen gets no extra.
            if (TextUtils.isEmpty(this.activity.mLicenseUrl)) {
                NV.o(this.activity, RegisterUploadLicenseActivity.class);
            } else {
                NV.o(this.activity, RegisterUploadLicenseActivity.class, "license_url", this.activity.mLicenseUrl);
            }
        }
    }
}
