/*
 * Checks whether a phone number is already registered before a captcha is requested for it. The
 * activity's mIsRegister flag picks the rule: registering needs an unregistered number, and the
 * other mode needs a registered one. A mismatch shows an error message. A match calls
 * getCaptchaOperation with the stored phone and view.
 */
package me.garsavio.GarsavioDoctorClient.common.login;

import android.view.View;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.support.network.NetworkOperation;

class CheckRegisteredCallback implements NetworkOperation.OperationCallback {

    final RegisterActivity activity;
    final String phone;
    final View view;

    CheckRegisteredCallback(RegisterActivity activity, String phone, View view) {
        this.activity = activity;
        this.phone = phone;
        this.view = view;
    }

    @Override
    public void operationExecutedSuccess(NetworkOperation operation, NetworkOperation.OperationResult result) {
        RegisterActivity.RegisteredResponse response = (RegisterActivity.RegisteredResponse) result.getResponseContent();
        if (response.isRegistered && this.activity.mIsRegister) {
            this.activity.showErrorMessage(this.activity.getString(R.string.err_user_already_registered));
        } else if (!response.isRegistered && !this.activity.mIsRegister) {
            this.activity.showErrorMessage(this.activity.getString(R.string.err_user_not_found));
        } else {
            this.activity.getCaptchaOperation(this.phone, this.view);
        }
    }

    @Override
    public void operationExecutedFailed(NetworkOperation operation, Exception exception) {
        // On failure, the exception text is shown as a toast and no captcha is requested.
        this.activity.showToast(exception.toString());
    }
}
