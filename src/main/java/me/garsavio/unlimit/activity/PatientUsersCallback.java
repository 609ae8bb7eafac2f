/*
 * Handles the user list for a conversation: it picks the member whose id is not the logged-in user
 * as the patient, then fetches that patient's info. Failures use the activity's
 * shouldShowFailedToast flag, so the first failure is silent and later ones show a toast.
 */
package me.garsavio.unlimit.activity;

import me.garsavio.support.account.UserSession;
import me.garsavio.support.network.NetworkOperation;
import me.garsavio.support.network.NetworkOperation.OperationCallback;
import me.garsavio.support.network.NetworkOperation.OperationResult;
import me.garsavio.unlimit.R;

class PatientUsersCallback implements OperationCallback {

    final UnlimitChatActivity activity;

    PatientUsersCallback(UnlimitChatActivity unlimitChatActivity) {
        activity = unlimitChatActivity;
    }

    @Override
    public void operationExecutedSuccess(NetworkOperation operation, OperationResult result) {
        UnlimitChatActivity.UserListResponse response = (UnlimitChatActivity.UserListResponse) result.getResponseContent();
        if (response == null || response.users == null) {
            operationExecutedFailed(operation, null);
        } else {
            for (UnlimitChatActivity.UserListResponse.UserInfo info : response.users) {
                // With several other members, the last one in the list wins; with none,
                // mPatientUserId keeps its previous value.
                if (!UserSession.getUserId().equals(info.id)) {
                    activity.mPatientUserId = info.id;
                }
            }
            activity.fetchPatientInfoById(activity.mPatientUserId);
        }
    }

    @Override
    public void operationExecutedFailed(NetworkOperation operation, Exception exception) {
        if (activity.shouldShowFailedToast) {
            activity.showToast(R.string.load_failed);
        } else {
            activity.shouldShowFailedToast = true;
        }
    }
}
