/*
 * Callback for RejectOrderRequest on the reject screen. Success shows a toast, sets RESULT_OK and
 * finishes, which PhoneServiceStatusActivity's onActivityResult turns into closing itself as well.
 * Failure leaves the screen open so the reason can be sent again.
 */
package me.garsavio.GarsavioDoctorClient.home.phoneservice;

import android.app.Activity;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.support.network.NetworkOperation;

class RejectRequestListener implements NetworkOperation.OperationCallback {
    final PhoneServiceRejectActivity activity;

    RejectRequestListener(PhoneServiceRejectActivity phoneServiceRejectActivity) {
        this.activity = phoneServiceRejectActivity;
    }

    @Override
    public void operationExecutedSuccess(NetworkOperation operation, NetworkOperation.OperationResult result) {
        activity.showToast(R.string.problem_reject_success);
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }

    @Override
    public void operationExecutedFailed(NetworkOperation operation, Exception exception) {
        // Shows the exception text when there is one, otherwise the default network error.
        if(exception != null){
            activity.showToast(exception.toString());
        } else {
            activity.showToast(R.string.default_network_error);
        }
    }
}
