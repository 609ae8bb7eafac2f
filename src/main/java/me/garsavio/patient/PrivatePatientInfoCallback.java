/*
 * Loads a private patient's details into PrivatePatientCardActivity. When the PrivatePatientResult
 * has mSuccess set, the patient info is stored as both mPrivatePatient and mPatientBase, its
 * conversationId is copied, and fillView redraws the card. An unsuccessful reply does nothing,
 * while a null result or null content shows the default network error toast.
 */
package me.garsavio.patient;

import me.garsavio.clinic.group.PrivatePatientResult;
import me.garsavio.support.network.NetworkOperation;

class PrivatePatientInfoCallback implements NetworkOperation.OperationCallback {
    final PrivatePatientCardActivity activity;

    PrivatePatientInfoCallback(PrivatePatientCardActivity privatePatientCardActivity) {
        this.activity = privatePatientCardActivity;
    }

    @Override
    public void operationExecutedSuccess(NetworkOperation networkOperation, NetworkOperation.OperationResult operationResult) {
        if (operationResult != null && operationResult.getResponseContent() != null) {
            PrivatePatientResult privatePatientResult = (PrivatePatientResult) operationResult.getResponseContent();
            if (privatePatientResult.mSuccess) {
                this.activity.mPrivatePatient = privatePatientResult.mPrivatePatientInfo;
                this.activity.mPatientBase = this.activity.mPrivatePatient;
                this.activity.conversationId = privatePatientResult.mPrivatePatientInfo.conversationId;
                // fillView runs last, so all three fields are already set when it reads them.
                this.activity.fillView();
                return;
            }
            return;
        }
        operationExecutedFailed(networkOperation, null);
    }

    @Override
    public void operationExecutedFailed(NetworkOperation networkOperation, Exception exc) {
        this.activity.showToast(R.string.default_network_error);
    }
}
