/*
 * Keeps AddRegSettingActivity's mPriceView and mTimeSetLayout enabled only while the watched
 * button is checked, switching both together on every change.
 */
package me.garsavio.GarsavioDoctorClient.services.addreg;

import android.widget.CompoundButton;

class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    final AddRegSettingActivity activity;

    CheckedChangeListener(AddRegSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            activity.mPriceView.setEnabled(true);
            activity.mTimeSetLayout.setEnabled(true);
        } else {
            activity.mPriceView.setEnabled(false);
            activity.mTimeSetLayout.setEnabled(false);
        }
    }
}
