/*
 * Ignores which dialog and button fired it; its only step is the activity's notiSucc.
 */
package me.garsavio.GarsavioDoctorClient.Module.Problems.ProblemExt;

import android.content.DialogInterface;

/**
 * No blocking: the report is done, the screen closes with RESULT_OK.
 */
class BlacklistCancelListener implements DialogInterface.OnClickListener {
    private final ReportProblemActivity mActivity;

    BlacklistCancelListener(ReportProblemActivity activity) {
        mActivity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        mActivity.notiSucc();
    }
}
