/*
 * Click handler that forwards to the activity's commit() and ignores which view was clicked.
 */
package me.garsavio.GarsavioDoctorClient.Module.Wear.Activity;

import android.view.View;

/**
 * The commit button sends the doctor's analyses and interventions.
 */
class CommitClickListener implements View.OnClickListener {
    private final WearReportDetailActivity mActivity;

    CommitClickListener(WearReportDetailActivity activity) {
        mActivity = activity;
    }

    @Override
    public void onClick(View v) {
        mActivity.commit();
    }
}
