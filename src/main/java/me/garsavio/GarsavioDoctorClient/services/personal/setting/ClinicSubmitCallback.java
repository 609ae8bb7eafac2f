/*
 * Handles the server reply to the clinic address save started by ClinicSubmitClickListener,
 * reaching the activity through that listener. A failure or empty reply shows the submit-failed
 * toast. A reply with mSuccess set shows the success toast and closes the screen.
 */
package me.garsavio.GarsavioDoctorClient.services.personal.setting;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.support.network.NetworkOperation;
import me.garsavio.support.network.NetworkOperation.OperationCallback;
import me.garsavio.support.network.NetworkOperation.OperationResult;

class ClinicSubmitCallback implements OperationCallback {
    final ClinicSubmitClickListener listener;

    ClinicSubmitCallback(ClinicSubmitClickListener clinicSubmitClickListener) {
        this.listener = clinicSubmitClickListener;
    }

    @Override
    public void operationExecutedFailed(NetworkOperation op, Exception excp) {
        listener.activity.showToast(R.string.submit_failed);
    }

    @Override
    public void operationExecutedSuccess(NetworkOperation op, OperationResult inst) {
        // A null result or null content counts as a failure, so the user still sees the failed
        // toast.
        if (inst == null || inst.getResponseContent() == null) {
            operationExecutedFailed(op, null);
            return;
        }
        ClinicDetailLocationActivity.SubmitResult result = (ClinicDetailLocationActivity.SubmitResult) inst.getResponseContent();
        if (result == null) {
            operationExecutedFailed(op, null);
        } else if (result.mSuccess) {
            listener.activity.showToast(R.string.general_submit_success);
            listener.activity.finish();
        }
    }
}
