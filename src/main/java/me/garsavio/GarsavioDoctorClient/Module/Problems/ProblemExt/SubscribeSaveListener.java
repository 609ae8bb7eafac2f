/*
 * Passes the tap to the subscribe activity's save with no checks here.
 */
package me.garsavio.GarsavioDoctorClient.Module.Problems.ProblemExt;

import android.view.View;

/**
 * The save button sends the selected tags.
 */
class SubscribeSaveListener implements View.OnClickListener {
    private final SubscribeProblemActivity mActivity;

    SubscribeSaveListener(SubscribeProblemActivity activity) {
        mActivity = activity;
    }

    @Override
    public void onClick(View v) {
        mActivity.save();
    }
}
