/*
 * Links a confirm dialog to PhoneProblemSettingActivity. Confirming runs the activity's save.
 * Cancelling does nothing here, so the dialog closing is the only effect.
 */
package me.garsavio.GarsavioDoctorClient.services.phone;

import android.view.View;

import me.garsavio.GarsavioDoctorClient.services.CommonCustomDialog.ConfirmDialogCallback;

class ConfirmDialogListener implements ConfirmDialogCallback {
    final PhoneProblemSettingActivity activity;
    
    ConfirmDialogListener(PhoneProblemSettingActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClickCancel(View v) {

    }

    @Override
    public void onClickConfirm(View v) {
        activity.save();
    }
}
