/*
 * Click handler that calls loadData on AwardDetailActivity, so tapping the error panel starts the
 * award-detail load again.
 */
package me.garsavio.GarsavioDoctorClient.Module.Achievement;

import android.view.View;

/**
 * Tapping the error panel of the award detail loads it again.
 */
class EmptyViewClickListener implements View.OnClickListener {
    private final AwardDetailActivity mActivity;

    EmptyViewClickListener(AwardDetailActivity activity) {
        mActivity = activity;
    }

    @Override
    public void onClick(View v) {
        mActivity.loadData();
    }
}
