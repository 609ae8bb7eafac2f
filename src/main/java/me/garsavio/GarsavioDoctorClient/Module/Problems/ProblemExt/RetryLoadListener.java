/*
 * Calls the subscribe screen's loadData again on tap, with no state of its own beyond the
 * activity.
 */
package me.garsavio.GarsavioDoctorClient.Module.Problems.ProblemExt;

import android.view.View;

/**
 * A tap on the failed-load view loads the tags again.
 */
class RetryLoadListener implements View.OnClickListener {
    private final SubscribeProblemActivity mActivity;

    RetryLoadListener(SubscribeProblemActivity activity) {
        mActivity = activity;
    }

    @Override
    public void onClick(View v) {
        mActivity.loadData();
    }
}
