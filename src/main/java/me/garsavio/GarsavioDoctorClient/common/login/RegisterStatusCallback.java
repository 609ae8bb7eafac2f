/*
 * Handles the reply to the registration status request. The result is stored in the activity's
 * mRegisterStatus. Status "i" passes RegisterInfoActivity to NV.o and finishes this screen, and
 * any other status is rendered in place. A missing result and any failure both make the loading
 * fragment show its error state, with a retry hook that reloads the status.
 */
package me.garsavio.GarsavioDoctorClient.common.login;

import me.garsavio.GarsavioDoctorClient.common.login.model.RegistrationStatus;
import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.support.network.NetworkOperation;

class RegisterStatusCallback implements NetworkOperation.OperationCallback {

    final RegisterStatusActivity activity;

    RegisterStatusCallback(RegisterStatusActivity activity) {
        this.activity = activity;
    }

    @Override
    public void operationExecutedSuccess(NetworkOperation operation, NetworkOperation.OperationResult result) {
        if (result == null || result.getResponseContent() == null) {
            operationExecutedFailed(operation, null);
            return;
        }
        this.activity.mRegisterStatus = (RegistrationStatus) result.getResponseContent();
        if ("i".equals(this.activity.mRegisterStatus.status)) {
            NV.o(this.activity, RegisterInfoActivity.class);
            this.activity.finish();
            return;
        }
        this.activity.renderView(this.activity.mRegisterStatus);
    }

    @Override
    public void operationExecutedFailed(NetworkOperation operation, Exception e) {
        // A new retry listener is set on every failure, wrapping this callback so the retry
        // reaches the same activity.
        this.activity.mGarsavioLoadingFragment.setCallback(new LoadingRetryListener(this));
        this.activity.mGarsavioLoadingFragment.showError();
    }
}
