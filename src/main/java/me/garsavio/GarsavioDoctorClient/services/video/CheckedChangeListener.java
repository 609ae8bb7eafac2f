/*
 * Keeps the price selector and the service-time row enabled only while the settings switch is on,
 * so neither can be edited while the service is off.
 */
package me.garsavio.GarsavioDoctorClient.services.video;

import android.widget.CompoundButton;

class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

    final me.garsavio.GarsavioDoctorClient.services.video.VideoProblemSettingActivity activity;

    CheckedChangeListener(me.garsavio.GarsavioDoctorClient.services.video.VideoProblemSettingActivity videoproset) {
        activity = videoproset;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundbtn, boolean checked) {
        // Both views follow the new checked state; onCreate registers this listener after turning
        // the switch off, so the first callback comes from setViews or the user.
        if (checked) {
            activity.mPriceView.setEnabled(true);
            activity.mTimeSetLayout.setEnabled(true);
        } else {
            activity.mPriceView.setEnabled(false);
            activity.mTimeSetLayout.setEnabled(false);
        }
    }
}
