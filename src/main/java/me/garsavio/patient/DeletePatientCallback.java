/*
 * Handles the reply to a delete-patient request from BasePatientCardActivity. A TimestampedResult
 * with mSuccess set closes the card, shows delete_succeed and posts a PatientFragment.RefreshEvent
 * on the default EventBus so that subscribers can reload.
 */
package me.garsavio.patient;

import de.greenrobot.event.EventBus;

import me.garsavio.clinic.group.TimestampedResult;
import me.garsavio.support.network.NetworkOperation;

class DeletePatientCallback implements NetworkOperation.OperationCallback {

    final BasePatientCardActivity activity;

    DeletePatientCallback(BasePatientCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void operationExecutedSuccess(NetworkOperation operation, NetworkOperation.OperationResult result) {
        if (result != null && result.getResponseContent() != null) {
            if (((TimestampedResult) result.getResponseContent()).mSuccess) {
                this.activity.finish();
                this.activity.showToast(R.string.delete_succeed);
                EventBus.getDefault().post(new PatientFragment.RefreshEvent());
            }
        } else {
            // A null result or null content goes through the failure path, so the user sees
            // delete_failed.
            this.operationExecutedFailed(operation, null);
        }
    }

    @Override
    public void operationExecutedFailed(NetworkOperation operation, Exception exception) {
        this.activity.showToast(R.string.delete_failed);
        // The failure path also closes the card, as the success path does.
        this.activity.finish();
    }
}
