/*
 * Handles the reply to a group update request. A GroupOperationResult with mSuccess shows an
 * update-success toast and reloads the group list with loadRemotePatientGroup(true). A missing
 * reply, missing content or mSuccess false all show the add-failed message through
 * operationExecutedFailed.
 */
package me.garsavio.patient;

import me.garsavio.support.network.NetworkOperation;

class UpdateGroupCallback implements me.garsavio.support.network.NetworkOperation.OperationCallback {
    final PatientFragment fragment;

    UpdateGroupCallback(PatientFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void operationExecutedSuccess(NetworkOperation op, NetworkOperation.OperationResult result) {
        if (result != null && result.getResponseContent() != null) {
            me.garsavio.clinic.group.GroupOperationResult operationResult = (me.garsavio.clinic.group.GroupOperationResult) result.getResponseContent();
            if (operationResult.mSuccess) {
                fragment.showToast(R.string.update_success);
                fragment.loadRemotePatientGroup(true);
            } else {
                operationExecutedFailed(op, null);
            }
        } else {
            operationExecutedFailed(op, null);
        }
    }

    @Override
    public void operationExecutedFailed(NetworkOperation op, Exception exception) {
        fragment.showToast(fragment.getString(R.string.add_failed));
    }
}
