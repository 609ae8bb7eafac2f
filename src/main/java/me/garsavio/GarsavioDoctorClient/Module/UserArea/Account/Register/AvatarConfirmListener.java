/*
 * Any button of the tips dialog, whatever which is, sets RESULT_OK without a data intent and
 * finishes RegisterUploadAvatarActivity.
 */
package me.garsavio.GarsavioDoctorClient.Module.UserArea.Account.Register;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * The tips' button closes the screen with RESULT_OK, so the caller reloads what was uploaded.
 */
class AvatarConfirmListener implements DialogInterface.OnClickListener {
    private final RegisterUploadAvatarActivity mActivity;

    AvatarConfirmListener(RegisterUploadAvatarActivity activity) {
        mActivity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The result is set before finish so that it reaches the caller.
        mActivity.setResult(Activity.RESULT_OK);
        mActivity.finish();
    }
}
