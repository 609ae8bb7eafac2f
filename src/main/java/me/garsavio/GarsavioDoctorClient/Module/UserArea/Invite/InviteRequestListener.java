/*
 * Callback for the invite message request. Both paths dismiss the "loading" dialog. A missing
 * reply, or one with error set, shows the retry view; otherwise the content is stored through
 * UserSession and nothing on screen changes.
 */
package me.garsavio.GarsavioDoctorClient.Module.UserArea.Invite;

import me.garsavio.GarsavioDoctorClient.home.invite.InviteMessageInfo;
import me.garsavio.support.account.UserSession;
import me.garsavio.support.network.NetworkOperation;

/**
 * Keeps the loaded invite message in the session (the SMS body); a failure shows the retry view.
 */
class InviteRequestListener implements NetworkOperation.OperationCallback {
    private final InviteIndexActivity mActivity;

    InviteRequestListener(InviteIndexActivity activity) {
        mActivity = activity;
    }

    @Override
    public void operationExecutedSuccess(NetworkOperation op, NetworkOperation.OperationResult result) {
        mActivity.dismissDialog("loading");
        // The cast expects InviteMessageInfo content, which InviteRequest's result class provides.
        // Content of any other type would throw here.
        InviteMessageInfo info = result == null ? null : (InviteMessageInfo) result.getResponseContent();
        if (info == null || info.error) {
            mActivity.showError();
            return;
        }
        UserSession.getUser(mActivity).setInviteMsg(info.content);
    }

    @Override
    public void operationExecutedFailed(NetworkOperation op, Exception exception) {
        mActivity.dismissDialog("loading");
        mActivity.showError();
    }
}
