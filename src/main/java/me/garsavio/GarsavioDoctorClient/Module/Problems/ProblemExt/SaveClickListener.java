/*
 * Hands the tap to the review activity's save, where the checks and the sending live.
 */
package me.garsavio.GarsavioDoctorClient.Module.Problems.ProblemExt;

import android.view.View;

/**
 * The review screen's save button: checks and sends the review.
 */
class SaveClickListener implements View.OnClickListener {
    private final CommentProblemActivity mActivity;

    SaveClickListener(CommentProblemActivity activity) {
        mActivity = activity;
    }

    @Override
    public void onClick(View v) {
        mActivity.save();
    }
}
