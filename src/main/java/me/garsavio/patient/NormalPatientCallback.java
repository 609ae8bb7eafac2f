/*
 * Fills the patient card from a NormalPatientResult reply: on mSuccess the patient info is stored
 * as both mNormalPatient and mPatientBase, and fillView redraws the card. A missing reply or
 * missing content shows a network-error toast through operationExecutedFailed, while a reply with
 * mSuccess false does nothing.
 */
package me.garsavio.patient;

import me.garsavio.support.network.NetworkOperation;

class NormalPatientCallback implements me.garsavio.support.network.NetworkOperation.OperationCallback {
    final NormalPatientCardActivity activity;
    NormalPatientCallback(final NormalPatientCardActivity activity) {
        this.activity = activity;
    }
    @Override
    public void operationExecutedSuccess(NetworkOperation op, NetworkOperation.OperationResult result) {
        if (result != null && result.getResponseContent() != null) {
            me.garsavio.clinic.group.NormalPatientResult normalPatientResult = (me.garsavio.clinic.group.NormalPatientResult) result.getResponseContent();
            if (normalPatientResult.mSuccess) {
                activity.mNormalPatient = normalPatientResult.mNormalPatientInfo;
                // Both fields refer to the same object, so code reading mPatientBase sees this
                // patient.
                activity.mPatientBase = activity.mNormalPatient;
                activity.fillView();
            }
        } else {
            operationExecutedFailed(op, null);
        }
    }

    @Override
    public void operationExecutedFailed(NetworkOperation op, Exception exception) {
        activity.showToast(R.string.default_network_error);
    }
}
