/*
 * Handles the reply to a group-add request made from SelectGroupActivity. A reply whose
 * GroupOperationResult has mSuccess set shows the update-success toast and calls
 * fetchGroupInfo(true) to reload the groups. A null result, null content or an unsuccessful flag
 * all go to operationExecutedFailed, which shows the add-failed toast, so each reply produces
 * exactly one toast.
 */
package me.garsavio.patient;

import me.garsavio.clinic.group.GroupOperationResult;
import me.garsavio.support.network.NetworkOperation;

class AddGroupCallback implements NetworkOperation.OperationCallback {
    final SelectGroupActivity activity;

    AddGroupCallback(SelectGroupActivity selectGroupActivity) {
        this.activity = selectGroupActivity;
    }

    @Override
    public void operationExecutedSuccess(NetworkOperation networkOperation, NetworkOperation.OperationResult operationResult) {
        if (operationResult != null && operationResult.getResponseContent() != null) {
            GroupOperationResult groupOperationResult = (GroupOperationResult) operationResult.getResponseContent();
            if (groupOperationResult.mSuccess) {
                this.activity.showToast(R.string.update_success);
                this.activity.fetchGroupInfo(true);
                return;
            }
            operationExecutedFailed(networkOperation, null);
            return;
        }
        operationExecutedFailed(networkOperation, null);
    }

    @Override
    public void operationExecutedFailed(NetworkOperation networkOperation, Exception exc) {
        this.activity.showToast(this.activity.getString(R.string.add_failed));
    }
}
