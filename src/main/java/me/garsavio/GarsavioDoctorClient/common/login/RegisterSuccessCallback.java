/*
 * Handles the reply to the registration request. Any non-null reply hides the "loading" dialog.
 * Error codes 1 and 2 show the server message. Code 0 sets the session's register state to 1,
 * passes RegisterInfoActivity to NV.o and finishes the registration screen. Other codes do nothing
 * further, and a null reply goes to the inherited failure handling.
 */
package me.garsavio.GarsavioDoctorClient.common.login;

import android.content.Context;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.GarsavioDoctorClient.common.login.api.GenericPostRequest;
import me.garsavio.support.account.UserSession;
import me.garsavio.support.network.NetworkOperation;
import me.garsavio.support.network.listener.ErrorToastListener;

class RegisterSuccessCallback extends ErrorToastListener {

    final RegisterActivity activity;
    final UserSession user;

    RegisterSuccessCallback(RegisterActivity activity, Context context, UserSession user) {
        super(context);
        this.activity = activity;
        this.user = user;
    }

    @Override
    public void operationExecutedSuccess(NetworkOperation operation, NetworkOperation.OperationResult result) {
        GenericPostRequest.GenericResponse response = (GenericPostRequest.GenericResponse) result.getResponseContent();
        if (response == null) {
            operationExecutedFailed(operation, null);
        } else {
            activity.dismissDialog("loading");
            if (response.error == 1 || response.error == 2) {
                activity.showErrorMessage(response.message);
            } else if (response.error == 0) {
                user.setRegisterState(1);
                NV.o(activity, RegisterInfoActivity.class);
                activity.finish();
            }
        }
    }
}
