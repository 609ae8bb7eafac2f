/*
 * Handles the answer to the close-volunteer confirmation in PersonalVolunteerSettingActivity.
 */
package me.garsavio.GarsavioDoctorClient.services.volunteer;

import android.view.View;

import me.garsavio.GarsavioDoctorClient.services.CommonCustomDialog;

class CloseVolunteerDialogListener implements CommonCustomDialog.ConfirmDialogCallback {
    final PersonalVolunteerSettingActivity activity;

    CloseVolunteerDialogListener(PersonalVolunteerSettingActivity activity) {
        this.activity = activity;
    }

    @Override // me.garsavio.GarsavioDoctorClient.services.CommonCustomDialog.ConfirmDialogCallback
    public void onClickConfirm(View view) {
        // Count and date controls are locked before closing, undoing what VolunteerSwitchListener
        // enables when the switch is on.
        this.activity.mSetCount.setEnabled(false);
        this.activity.mSetDate.setEnabled(false);
        this.activity.closeVolunteer();
    }

    @Override // me.garsavio.GarsavioDoctorClient.services.CommonCustomDialog.ConfirmDialogCallback
    public void onClickCancel(View view) {
        // Declining sets the switch back to checked, reversing the uncheck that led to this
        // dialog.
        this.activity.mOpenOrCloseButton.setChecked(true);
    }
}
