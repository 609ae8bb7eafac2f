/*
 * Receives the invite message reply for InviteDoctorActivity. It stores the InviteMessageInfo on
 * the activity and opens the invite dialog with it.
 */
package me.garsavio.GarsavioDoctorClient.home.invite;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.support.network.NetworkOperation;

class InviteDoctorCallback implements NetworkOperation.OperationCallback {
    final InviteDoctorActivity activity;

    InviteDoctorCallback(InviteDoctorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void operationExecutedFailed(NetworkOperation operation, Exception e) {
        activity.showToast(R.string.all_questions_request_data_fail);
    }

    @Override
    public void operationExecutedSuccess(NetworkOperation operation, NetworkOperation.OperationResult result) {
        // Null content is routed through operationExecutedFailed, so an empty reply and a failed
        // request show the same request-failed toast.
        if (result.getResponseContent() == null)
            operationExecutedFailed(operation, null);
        else {
            activity.mInviteMsg = ((InviteMessageInfo) result.getResponseContent());
            activity.showInviteDialog(activity.mInviteMsg);
        }
    }
}
