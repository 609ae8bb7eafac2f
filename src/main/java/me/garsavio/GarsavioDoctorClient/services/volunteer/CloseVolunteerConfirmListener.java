/*
 * Confirm-dialog callback for PersonalVolunteerSettingActivity that hands a confirmation to the
 * activity's processCreateVolunteer. A cancel is ignored, so nothing in the activity changes when
 * the user backs out.
 */
package me.garsavio.GarsavioDoctorClient.services.volunteer;

import android.view.View;

import me.garsavio.GarsavioDoctorClient.services.CommonCustomDialog;

class CloseVolunteerConfirmListener implements CommonCustomDialog.ConfirmDialogCallback {
    final PersonalVolunteerSettingActivity activity;

    CloseVolunteerConfirmListener(PersonalVolunteerSettingActivity activity) {
        this.activity = activity;
    }

    @Override // me.garsavio.GarsavioDoctorClient.services.CommonCustomDialog.ConfirmDialogCallback
    public void onClickConfirm(View view) {
        this.activity.processCreateVolunteer();
    }

    @Override // me.garsavio.GarsavioDoctorClient.services.CommonCustomDialog.ConfirmDialogCallback
    public void onClickCancel(View view) {
    }
}
