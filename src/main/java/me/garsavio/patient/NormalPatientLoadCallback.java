/*
 * Loads the patient shown by NormalPatientCardToAddActivity. A successful NormalPatientResult
 * stores mNormalPatientInfo in mNormalPatient and calls initView to build the screen. Every other
 * outcome goes through operationExecutedFailed, which shows a load-failed toast and finishes the
 * activity: a null result, empty content or mSuccess false.
 */
package me.garsavio.patient;

import me.garsavio.support.network.NetworkOperation;

class NormalPatientLoadCallback implements me.garsavio.support.network.NetworkOperation.OperationCallback {
    final NormalPatientCardToAddActivity activity;

    NormalPatientLoadCallback(NormalPatientCardToAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void operationExecutedSuccess(NetworkOperation op, NetworkOperation.OperationResult result) {
        if (result != null && result.getResponseContent() != null) {
            me.garsavio.clinic.group.NormalPatientResult normalPatientResult = (me.garsavio.clinic.group.NormalPatientResult) result.getResponseContent();
            // If mSuccess is false, the load is treated as failed and the activity is
            // closed.
            if (normalPatientResult.mSuccess) {
                activity.mNormalPatient = normalPatientResult.mNormalPatientInfo;
                activity.initView();
            } else {
                operationExecutedFailed(op, null);
            }
        } else {
            operationExecutedFailed(op, null);
        }
    }

    @Override
    public void operationExecutedFailed(NetworkOperation op, Exception exception) {
        activity.showToast(R.string.load_failed);
        activity.finish();
    }
}
