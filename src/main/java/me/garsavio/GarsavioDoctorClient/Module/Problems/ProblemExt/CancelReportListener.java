/*
 * Finishes the report screen directly, without notiSucc, so this path sets no result.
 */
package me.garsavio.GarsavioDoctorClient.Module.Problems.ProblemExt;

import android.content.DialogInterface;

/**
 * Confirms leaving without reporting.
 */
class CancelReportListener implements DialogInterface.OnClickListener {
    private final ReportProblemActivity mActivity;

    CancelReportListener(ReportProblemActivity activity) {
        mActivity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        mActivity.finish();
    }
}
