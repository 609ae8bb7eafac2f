/*
 * Handles the server reply to a captcha request from the registration screen. Any non-null reply
 * hides the "loading" dialog. If the message equals the ok string, it shows a success text chosen
 * by mIsRegister; otherwise it shows the server's own message. It then starts the button
 * countdown. A null reply and network failures both go through the inherited error toast and also
 * hide the dialog.
 */
package me.garsavio.GarsavioDoctorClient.common.login;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.GarsavioDoctorClient.common.login.api.GenericPostRequest;
import me.garsavio.support.network.NetworkOperation;
import me.garsavio.support.network.listener.ErrorToastListener;

class CaptchaSentCallback extends ErrorToastListener {

    final RegisterActivity activity;
    final View captchaButton;

    CaptchaSentCallback(RegisterActivity activity, Context context, View captchaButton) {
        super(context);
        this.activity = activity;
        this.captchaButton = captchaButton;
    }

    @Override
    public void operationExecutedSuccess(NetworkOperation operation, NetworkOperation.OperationResult result) {
        GenericPostRequest.GenericResponse response = (GenericPostRequest.GenericResponse) result.getResponseContent();
        if (response == null) {
            operationExecutedFailed(operation, null);
        } else {
            this.activity.dismissDialog("loading");
            if (response.message.equals(this.activity.getString(R.string.ok))) {
                this.activity.showErrorMessage(this.activity.mIsRegister ? this.activity.getString(R.string.register_verify_code_send_success) : this.activity.getString(R.string.verify_code_send_success));
            } else {
                this.activity.showErrorMessage(response.message);
            }
            // This runs for every non-null reply, even when the message is not the ok string, so
            // the button is locked either way.
            this.activity.countDownCaptcha((Button) this.captchaButton);
        }
    }

    @Override
    public void operationExecutedFailed(NetworkOperation operation, Exception exception) {
        super.operationExecutedFailed(operation, exception);
        this.activity.dismissDialog("loading");
    }
}
