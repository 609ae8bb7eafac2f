/*
 * Reacts to the open/close switch of PersonalVolunteerSettingActivity.
 */
package me.garsavio.GarsavioDoctorClient.services.volunteer;

import android.widget.CompoundButton;

class VolunteerSwitchListener implements CompoundButton.OnCheckedChangeListener {
    final PersonalVolunteerSettingActivity activity;

    VolunteerSwitchListener(PersonalVolunteerSettingActivity activity) {
        this.activity = activity;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public void onCheckedChanged(CompoundButton view, boolean on) {
        // Turning on re-enables count and date editing at once. Turning off only opens the
        // confirmation dialog, and the controls stay enabled until that dialog is confirmed.
        if (on) {
            this.activity.mSetCount.setEnabled(true);
            this.activity.mSetDate.setEnabled(true);
            return;
        }
        this.activity.showCloseDialog();
    }
}
