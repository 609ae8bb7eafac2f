/*
 * Reruns the activity's loadData on a click, so the load that failed can be tried again without
 * leaving the screen.
 */
package me.garsavio.GarsavioDoctorClient.Module.AirClinic;

import android.view.View;

/**
 * A tap on the failed-load view loads the phone hours again.
 */
class EmptyViewRetryListener implements View.OnClickListener {
    private final PhoneAskTimeSettingActivity mActivity;

    EmptyViewRetryListener(PhoneAskTimeSettingActivity activity) {
        mActivity = activity;
    }

    @Override
    public void onClick(View v) {
        mActivity.loadData();
    }
}
