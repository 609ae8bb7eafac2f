/*
 * Callback for a confirm dialog in which cancel does nothing and confirm calls the activity's
 * superOnBackPressed.
 */
package me.garsavio.GarsavioDoctorClient.services.text;

import android.view.View;

import me.garsavio.GarsavioDoctorClient.services.CommonCustomDialog;

class PriceConfirmDialogListener implements CommonCustomDialog.ConfirmDialogCallback {
    final TextProblemSettingActivity activity;

    PriceConfirmDialogListener(TextProblemSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClickCancel(View view) {
    }

    @Override
    public void onClickConfirm(View view) {
        this.activity.superOnBackPressed();
    }
}
