/*
 * On any click, passes the fragment's host activity and WearReportListActivity to NV.o. The
 * clicked view is not read, and getActivity is used as returned, with no attachment check.
 */
package me.garsavio.GarsavioDoctorClient.Module.AirClinic;

import android.view.View;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.GarsavioDoctorClient.Module.Wear.Activity.WearReportListActivity;

/**
 * Opens the wearable data reports from the clinic tab.
 */
class WearableReportClickListener implements View.OnClickListener {
    private final AirClinicFragment mFragment;

    WearableReportClickListener(AirClinicFragment fragment) {
        mFragment = fragment;
    }

    @Override
    public void onClick(View v) {
        NV.o(mFragment.getActivity(), WearReportListActivity.class);
    }
}
