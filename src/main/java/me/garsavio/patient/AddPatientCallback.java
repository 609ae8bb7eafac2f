/*
 * Handles the server reply to an add-patient request made from AddOrModifyPatientActivity. If the
 * content is a successful SimpleOperationResult, it copies the chosen group into the patient and
 * calls setResultBack. It then posts a PatientFragment.RefreshEvent on the default EventBus and
 * closes the screen; every other outcome only shows a toast.
 */
package me.garsavio.patient;

import android.text.TextUtils;

import de.greenrobot.event.EventBus;

import me.garsavio.clinic.group.SimpleOperationResult;
import me.garsavio.support.network.NetworkOperation;

class AddPatientCallback implements NetworkOperation.OperationCallback {

    final AddOrModifyPatientActivity activity;

    AddPatientCallback(AddOrModifyPatientActivity activity) {
        this.activity = activity;
    }

    @Override
    public void operationExecutedSuccess(NetworkOperation operation, NetworkOperation.OperationResult result) {
        if (result != null && result.getResponseContent() != null) {
            SimpleOperationResult operationResult = (SimpleOperationResult) result.getResponseContent();
            if (operationResult.mSuccess) {
                activity.showToast(R.string.add_success);
                // Only the first entry of mBaseGroupInfoList is overwritten, so the list must
                // already hold at least one entry when the add succeeds.
                activity.mPatientInfo.mBaseGroupInfoList.get(0).mGroupName = activity.selectedGroup.mGroupName;
                activity.mPatientInfo.mBaseGroupInfoList.get(0).mGroupID = activity.selectedGroup.mGroupID;
                activity.setResultBack();
                EventBus.getDefault().post(new PatientFragment.RefreshEvent());
                activity.finish();
            } else {
                // The server's error text is preferred; when it is null or empty the generic
                // add_failed string is shown instead.
                String msg = TextUtils.isEmpty(operationResult.mErrorMsg) ? activity.getString(R.string.add_failed) : operationResult.mErrorMsg;
                activity.showToast(msg);
            }
        } else {
            // A null result or null content is treated like a transport failure, so the user sees
            // add_failed.
            this.operationExecutedFailed(operation, null);
        }
    }

    @Override
    public void operationExecutedFailed(NetworkOperation operation, Exception exception) {
        activity.showToast(R.string.add_failed);
    }
}
