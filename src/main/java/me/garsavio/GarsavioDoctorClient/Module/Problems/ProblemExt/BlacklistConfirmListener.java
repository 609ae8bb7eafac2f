/*
 * Sends the reported problem's id to the blacklist endpoint through ReportRequestCallback, which
 * shows the submitting dialog and posts the form.
 */
package me.garsavio.GarsavioDoctorClient.Module.Problems.ProblemExt;

import android.content.DialogInterface;

/**
 * Blocks the asker of the reported problem (answer under request id 133).
 */
class BlacklistConfirmListener implements DialogInterface.OnClickListener {
    private final ReportProblemActivity mActivity;

    BlacklistConfirmListener(ReportProblemActivity activity) {
        mActivity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Id 133 keeps this answer apart from the report answer, which uses id 5.
        ReportRequestCallback.send(mActivity, 133, "/api/v4/doctor/add_blacklist",
                new String[] { "problem_id", mActivity.mProblemId });
    }
}
