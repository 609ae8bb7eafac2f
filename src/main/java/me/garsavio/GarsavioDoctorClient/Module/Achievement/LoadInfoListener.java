/*
 * Click handler that calls RecommendRateActivity.loadData, so the failed-load view works as a
 * retry button.
 */
package me.garsavio.GarsavioDoctorClient.Module.Achievement;

import android.view.View;

/**
 * A tap on the failed-load view loads the detail again.
 */
class LoadInfoListener implements View.OnClickListener {
    private final RecommendRateActivity mActivity;

    LoadInfoListener(RecommendRateActivity activity) {
        mActivity = activity;
    }

    @Override
    public void onClick(View v) {
        mActivity.loadData();
    }
}
