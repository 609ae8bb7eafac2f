/*
 * Forwards a click from any view it is set on to RegisterImproveInfoActivity.uploadAvatar, so
 * several views can share one listener.
 */
package me.garsavio.GarsavioDoctorClient.Module.UserArea.Account.Register;

import android.view.View;

/**
 * The avatar and its upload button open the avatar upload screen.
 */
class AvatarClickListener implements View.OnClickListener {
    private final RegisterImproveInfoActivity mActivity;

    AvatarClickListener(RegisterImproveInfoActivity activity) {
        mActivity = activity;
    }

    @Override
    public void onClick(View v) {
        mActivity.uploadAvatar();
    }
}
