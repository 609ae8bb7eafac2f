/*
 * Dialog callback for AddRegSettingActivity: confirm calls the activity's superOnBackPressed,
 * while cancel does nothing.
 */
package me.garsavio.GarsavioDoctorClient.services.addreg;

import android.view.View;

import me.garsavio.GarsavioDoctorClient.services.CommonCustomDialog;

class ConfirmDialogListener implements CommonCustomDialog.ConfirmDialogCallback {
    final AddRegSettingActivity activity;

    ConfirmDialogListener(AddRegSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClickConfirm(View v) {
        activity.superOnBackPressed();
    }

    /**
     * Empty, so cancelling leaves the activity as it is.
     */
    @Override
    public void onClickCancel(View v) {
    }
}
