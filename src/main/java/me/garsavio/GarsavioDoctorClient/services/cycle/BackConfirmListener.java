/*
 * Answers the leave-without-saving prompt: confirming calls superOnBackPressed, which skips the
 * activity's own onBackPressed so the prompt does not reappear, while cancelling does nothing and
 * the screen stays.
 */
package me.garsavio.GarsavioDoctorClient.services.cycle;

import android.view.View;

import me.garsavio.GarsavioDoctorClient.services.CommonCustomDialog;

class BackConfirmListener implements CommonCustomDialog.ConfirmDialogCallback {
    final CycleDocSettingActivity activity;

    BackConfirmListener(CycleDocSettingActivity activity) {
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
