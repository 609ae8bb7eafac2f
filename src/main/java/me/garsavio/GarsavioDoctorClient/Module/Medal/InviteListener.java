/*
 * Receives the invite message request, which runs on NetworkOperation instead of WebOperation. A
 * valid message is kept on the medal activity and passed to showInviteDialog. A null result,
 * another type, or a message with its error flag set shows the load failure toast, as a network
 * failure does.
 */
package me.garsavio.GarsavioDoctorClient.Module.Medal;

import android.widget.Toast;

import me.garsavio.GarsavioDoctorClient.Module.UserArea.Invite.InviteRequest.InviteMessage;
import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.support.network.NetworkOperation;

/**
 * Keeps the loaded invite message and opens the share sheet with it; a failure says so.
 */
class InviteListener implements NetworkOperation.OperationCallback {
    private final InviteMedalActivity mActivity;

    InviteListener(InviteMedalActivity activity) {
        mActivity = activity;
    }

    @Override
    public void operationExecutedSuccess(NetworkOperation op, NetworkOperation.OperationResult result) {
        Object content = result == null ? null : result.getResponseContent();
        // The error flag is checked only after the type check, so the cast cannot fail.
        if (!(content instanceof InviteMessage) || ((InviteMessage) content).error) {
            operationExecutedFailed(op, null);
            return;
        }
        // The message is kept on the activity first, so it is still there after the dialog closes.
        mActivity.mInviteMsg = (InviteMessage) content;
        mActivity.showInviteDialog(mActivity.mInviteMsg);
    }

    @Override
    public void operationExecutedFailed(NetworkOperation op, Exception exception) {
        Toast.makeText(mActivity, R.string.load_failed, Toast.LENGTH_SHORT).show();
    }
}
