/*
 * Click handler that only calls the activity's showLoadingView(). The reload therefore depends on
 * what that method starts.
 */
package me.garsavio.GarsavioDoctorClient.Module.Wear.Activity;

import android.view.View;

/**
 * Tapping the error panel loads the report again.
 */
class RetryClickListener implements View.OnClickListener {
    private final WearReportDetailActivity mActivity;

    RetryClickListener(WearReportDetailActivity activity) {
        mActivity = activity;
    }

    @Override
    public void onClick(View v) {
        mActivity.showLoadingView();
    }
}
