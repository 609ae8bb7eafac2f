/*
 * Holds the detail fragment and calls its loadData again on every tap, so a retry repeats the same
 * request.
 */
package me.garsavio.GarsavioDoctorClient.Module.ClinicServices.Rewards;

import android.view.View;

/**
 * Tapping the failure view loads the detail again.
 */
class RetryClickListener implements View.OnClickListener {
    private final ClinicRewardDetailFragment mFragment;

    RetryClickListener(ClinicRewardDetailFragment fragment) {
        mFragment = fragment;
    }

    @Override
    public void onClick(View v) {
        mFragment.loadData();
    }
}
