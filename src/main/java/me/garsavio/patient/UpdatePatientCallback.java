/*
 * Handles the reply to an update-patient request from AddOrModifyPatientActivity. On a successful
 * SimpleOperationResult it writes the chosen group, nickname and description into mPatientInfo and
 * calls setResultBack. It then posts a PatientFragment.RefreshEvent and closes the screen. An
 * unsuccessful result keeps the screen open with a toast.
 */
package me.garsavio.patient;

import android.text.TextUtils;

import de.greenrobot.event.EventBus;

import me.garsavio.clinic.group.SimpleOperationResult;
import me.garsavio.support.network.NetworkOperation;

class UpdatePatientCallback implements NetworkOperation.OperationCallback {

    final AddOrModifyPatientActivity activity;

    UpdatePatientCallback(AddOrModifyPatientActivity activity) {
        this.activity = activity;
    }

    @Override
    public void operationExecutedSuccess(NetworkOperation operation, NetworkOperation.OperationResult result) {
        if (result != null && result.getResponseContent() != null) {
            SimpleOperationResult operationResult = (SimpleOperationResult) result.getResponseContent();
            if (operationResult.mSuccess) {
                activity.showToast(R.string.update_success);
                // As in the add path, only the first group entry is replaced, so
                // mBaseGroupInfoList needs at least one entry here.
                activity.mPatientInfo.mBaseGroupInfoList.get(0).mGroupName = activity.selectedGroup.mGroupName;
                activity.mPatientInfo.mBaseGroupInfoList.get(0).mGroupID = activity.selectedGroup.mGroupID;
                // The text is trimmed before it is stored, so " abc " becomes "abc" and input that
                // is only spaces becomes an empty string.
                activity.mPatientInfo.mNickName = activity.mNickNameET.getText().toString().trim();
                activity.mPatientInfo.mDescription = activity.mDescriptionET.getText().toString().trim();
                activity.setResultBack();
                EventBus.getDefault().post(new PatientFragment.RefreshEvent());
                activity.finish();

            } else {
                // The server message wins when present; a null or empty mErrorMsg falls back to
                // update_failed.
                String msg = TextUtils.isEmpty(operationResult.mErrorMsg) ? activity.getString(R.string.update_failed) : operationResult.mErrorMsg;
                activity.showToast(msg);
            }
        } else {
            // A null result or null content takes the failure path and shows update_failed.
            this.operationExecutedFailed(operation, null);
        }
    }

    @Override
    public void operationExecutedFailed(NetworkOperation operation, Exception exception) {
        activity.showToast(R.string.update_failed);
    }
}
