/*
 * Finishes the review activity whichever button it is bound to; nothing is sent.
 */
package me.garsavio.GarsavioDoctorClient.Module.Problems.ProblemExt;

import android.content.DialogInterface;

/**
 * Confirms leaving the review screen without sending the typed review.
 */
class SubmitClickListener implements DialogInterface.OnClickListener {
    private final CommentProblemActivity mActivity;

    SubmitClickListener(CommentProblemActivity activity) {
        mActivity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        mActivity.finish();
    }
}
