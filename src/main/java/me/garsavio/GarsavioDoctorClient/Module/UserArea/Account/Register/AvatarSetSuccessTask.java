/*
 * Wraps showTipsDialog in a Runnable so it can be posted to the UI thread.
 */
package me.garsavio.GarsavioDoctorClient.Module.UserArea.Account.Register;

/**
 * Shows the avatar confirm tips on the UI thread.
 */
class AvatarSetSuccessTask implements Runnable {
    private final RegisterUploadAvatarActivity mActivity;

    AvatarSetSuccessTask(RegisterUploadAvatarActivity activity) {
        mActivity = activity;
    }

    @Override
    public void run() {
        mActivity.showTipsDialog();
    }
}
