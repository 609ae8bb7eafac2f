/*
 * Calls the fragment's retryLoadingList on any tap of the error panel; the tapped view is not
 * read, and the listener keeps no state.
 */
package me.garsavio.GarsavioDoctorClient.Module.ClinicServices.EmergencyCall;

import android.view.View;

/**
 * Tapping the error panel loads the call detail again.
 */
class RetryClickListener implements View.OnClickListener {
    private final EmergencyCallDetailFragment mFragment;

    RetryClickListener(EmergencyCallDetailFragment fragment) {
        mFragment = fragment;
    }

    @Override
    public void onClick(View v) {
        mFragment.retryLoadingList();
    }
}
