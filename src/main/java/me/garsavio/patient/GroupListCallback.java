/*
 * Reloads the group list of SelectGroupActivity from a PatientGroupListResult reply and picks
 * which row to mark. The activity's mGroupList is cleared and refilled in place. The static
 * GroupSelectAdapter.mCurrentSelectedPosition is then set, the adapter is redrawn and the list
 * scrolls to that row. A null result or null content shows the load-failed toast.
 */
package me.garsavio.patient;

import android.text.TextUtils;

import me.garsavio.clinic.group.PatientGroupListResult;
import me.garsavio.support.network.NetworkOperation;

class GroupListCallback implements NetworkOperation.OperationCallback {
    final SelectGroupActivity activity;
    final boolean groupAdded;

    GroupListCallback(SelectGroupActivity selectGroupActivity, boolean groupAdded) {
        this.activity = selectGroupActivity;
        this.groupAdded = groupAdded;
    }

    @Override
    public void operationExecutedSuccess(NetworkOperation networkOperation, NetworkOperation.OperationResult operationResult) {
        if (operationResult != null && operationResult.getResponseContent() != null) {
            this.activity.mSimpleGroupInfo.mGroupList.clear();
            this.activity.mSimpleGroupInfo.mGroupList.addAll(((PatientGroupListResult) operationResult.getResponseContent()).mGroupList);
            // After an add, the row returned by getLatestGroup is marked. Otherwise a non-empty
            // mGroupID picks its own row, and when neither applies the previous position stays as
            // it was.
            if (this.groupAdded) {
                GroupSelectAdapter.mCurrentSelectedPosition = this.activity.getLatestGroup(this.activity.mSimpleGroupInfo.mGroupList);
            } else if (!TextUtils.isEmpty(this.activity.mGroupID)) {
                GroupSelectAdapter.mCurrentSelectedPosition = this.activity.getGroupCurrentPosition(this.activity.mGroupID, this.activity.mSimpleGroupInfo.mGroupList);
            }
            this.activity.mSelectGroupAdapter.notifyDataSetChanged();
            this.activity.mGroupListView.setSelection(GroupSelectAdapter.mCurrentSelectedPosition);
            return;
        }
        operationExecutedFailed(networkOperation, null);
    }

    @Override
    public void operationExecutedFailed(NetworkOperation networkOperation, Exception exc) {
        this.activity.showToast(R.string.load_failed);
    }
}
