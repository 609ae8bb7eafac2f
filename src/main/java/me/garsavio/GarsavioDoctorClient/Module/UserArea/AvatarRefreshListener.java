/*
 * Callback for the verify status request of UserCenterFragment. Only a passed portrait changes
 * anything: first the stored avatar in UserSession, then the fragment's info. Failures and other
 * content types are ignored silently, which leaves the old avatar in place.
 */
package me.garsavio.GarsavioDoctorClient.Module.UserArea;

import android.content.Context;

import me.garsavio.Common.Network.WebOperation;
import me.garsavio.GarsavioDoctorClient.my.header.VerifyStatus;
import me.garsavio.support.account.UserSession;

/**
 * A passed ("p") portrait of the verify status becomes the session's avatar, and the user centre
 * shows it.
 */
class AvatarRefreshListener implements WebOperation.OperationCallback {
    private final UserCenterFragment mFragment;
    private final Context mContext;

    AvatarRefreshListener(UserCenterFragment fragment, Context context) {
        mFragment = fragment;
        // Kept apart from the fragment so the session can still be updated after the fragment is
        // detached.
        mContext = context;
    }

    @Override
    public void operationExecutedSuccess(WebOperation op, WebOperation.OperationResponse response) {
        Object content = response == null ? null : response.getResponseContent();
        if (!(content instanceof VerifyStatus)) {
            return;
        }
        VerifyStatus status = (VerifyStatus) content;
        if (status.portraitInfo != null && "p".equals(status.portraitInfo.status)) {
            UserSession.getUser(mContext).setDoctorImage(status.portraitInfo.image);
            // updateInfo runs only while the fragment is attached. Otherwise the new image is just
            // stored for later.
            if (mFragment.isAdded()) {
                mFragment.updateInfo();
            }
        }
    }

    @Override
    public void operationExecutedFailed(WebOperation op, Exception exception) {
    }
}
