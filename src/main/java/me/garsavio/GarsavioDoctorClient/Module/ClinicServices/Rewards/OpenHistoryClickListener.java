/*
 * A tap anywhere the listener is attached goes from the rewards list activity to
 * ClinicRewardHistoryListActivity, with no extras.
 */
package me.garsavio.GarsavioDoctorClient.Module.ClinicServices.Rewards;

import android.view.View;

import me.garsavio.G7Annotation.Navigator.NV;

/**
 * Opens the claim history.
 */
class OpenHistoryClickListener implements View.OnClickListener {
    private final ClinicRewardsListActivity mActivity;

    OpenHistoryClickListener(ClinicRewardsListActivity activity) {
        mActivity = activity;
    }

    @Override
    public void onClick(View v) {
        NV.o(mActivity, ClinicRewardHistoryListActivity.class);
    }
}
