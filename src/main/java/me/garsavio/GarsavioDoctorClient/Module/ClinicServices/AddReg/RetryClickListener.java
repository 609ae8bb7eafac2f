/*
 * Calls the fragment's loadData on any click; the clicked view is ignored, and the listener keeps
 * no state of its own.
 */
package me.garsavio.GarsavioDoctorClient.Module.ClinicServices.AddReg;

import android.view.View;

/**
 * Tapping the failed-load view loads the detail again.
 */
class RetryClickListener implements View.OnClickListener {
    private final AddRegDetailFragment mFragment;

    RetryClickListener(AddRegDetailFragment fragment) {
        mFragment = fragment;
    }

    @Override
    public void onClick(View v) {
        mFragment.loadData();
    }
}
