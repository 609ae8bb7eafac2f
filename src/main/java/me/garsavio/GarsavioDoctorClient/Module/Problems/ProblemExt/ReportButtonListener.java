/*
 * Forwards the tap to the activity's save, which holds the checking and confirming; this listener
 * adds no logic.
 */
package me.garsavio.GarsavioDoctorClient.Module.Problems.ProblemExt;

import android.view.View;

/**
 * The navigation bar's report button: checks the reason and asks for confirmation.
 */
class ReportButtonListener implements View.OnClickListener {
    private final ReportProblemActivity mActivity;

    ReportButtonListener(ReportProblemActivity activity) {
        mActivity = activity;
    }

    @Override
    public void onClick(View v) {
        mActivity.save();
    }
}
