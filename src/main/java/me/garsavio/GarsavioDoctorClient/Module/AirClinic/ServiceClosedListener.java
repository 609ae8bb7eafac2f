/*
 * Passes the tapped tile view unchanged to the fragment's onServiceSettingClick; this listener
 * holds no state beyond the fragment reference.
 */
package me.garsavio.GarsavioDoctorClient.Module.AirClinic;

import android.view.View;

/**
 * A closed service's tile opens the service settings, where it can be opened.
 */
class ServiceClosedListener implements View.OnClickListener {
    private final AirClinicFragment mFragment;

    ServiceClosedListener(AirClinicFragment fragment) {
        mFragment = fragment;
    }

    @Override
    public void onClick(View v) {
        mFragment.onServiceSettingClick(v);
    }
}
