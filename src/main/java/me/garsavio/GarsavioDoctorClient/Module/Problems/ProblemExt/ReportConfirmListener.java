/*
 * Keeps the reason fixed when the dialog was built and posts it to the pend path of the activity's
 * current problem; an id of "77" gives /api/clinic/problem/77/pend/.
 */
package me.garsavio.GarsavioDoctorClient.Module.Problems.ProblemExt;

import android.content.DialogInterface;

/**
 * Confirms the report: the reason is sent for the problem (answer under request id 5).
 */
class ReportConfirmListener implements DialogInterface.OnClickListener {
    private final ReportProblemActivity mActivity;
    private final String mReason;

    ReportConfirmListener(ReportProblemActivity activity, String reason) {
        mActivity = activity;
        mReason = reason;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ReportRequestCallback.send(mActivity, 5, String.format("/api/clinic/problem/%s/pend/", mActivity.mProblemId),
                new String[] { "reason", mReason });
    }
}
