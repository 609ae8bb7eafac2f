/*
 * Retries the score detail load through the activity's loadData each time the error panel is
 * tapped.
 */
package me.garsavio.GarsavioDoctorClient.Module.ScoreIncome;

import android.view.View;

/**
 * Tapping the error panel of the score detail loads it again.
 */
class EmptyViewClickListener implements View.OnClickListener {
    private final ScoreDetailActivity mActivity;

    EmptyViewClickListener(ScoreDetailActivity activity) {
        mActivity = activity;
    }

    @Override
    public void onClick(View v) {
        mActivity.loadData();
    }
}
