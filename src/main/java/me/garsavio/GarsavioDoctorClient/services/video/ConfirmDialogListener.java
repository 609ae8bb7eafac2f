/*
 * Handles the two buttons of the settings screen's confirm dialog: confirming calls the activity's
 * superOnBackPressed, while cancelling does nothing and leaves the screen as it was.
 */
package me.garsavio.GarsavioDoctorClient.services.video;

import android.view.View;

import me.garsavio.GarsavioDoctorClient.services.CommonCustomDialog;

class ConfirmDialogListener implements CommonCustomDialog.ConfirmDialogCallback {
    final VideoProblemSettingActivity activity;

    ConfirmDialogListener(VideoProblemSettingActivity activity) {
        this.activity = activity;
    }

    public void onClickConfirm(View view) {
        this.activity.superOnBackPressed();
    }

    public void onClickCancel(View view) {
    }
}
