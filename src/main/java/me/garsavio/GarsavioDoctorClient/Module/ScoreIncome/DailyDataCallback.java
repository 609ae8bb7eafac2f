/*
 * Closes the "loading" dialog on both outcomes. On success it hides the empty view; on failure it
 * lets the activity show its error panel.
 */
package me.garsavio.GarsavioDoctorClient.Module.ScoreIncome;

import android.view.View;

import me.garsavio.Common.Network.WebOperation;
import me.garsavio.GarsavioDoctorClient.R;

/**
 * Ends the score detail load: shows the screen, or the error panel when the load failed.
 */
class DailyDataCallback implements WebOperation.OperationCallback {
    private final ScoreDetailActivity mActivity;

    DailyDataCallback(ScoreDetailActivity activity) {
        mActivity = activity;
    }

    @Override
    public void operationExecutedSuccess(WebOperation op, WebOperation.OperationResponse response) {
        // Dismissed first in each branch, so the dialog does not stay open once this request ends.
        mActivity.dismissDialog("loading");
        mActivity.findViewById(R.id.empty_view).setVisibility(View.GONE);
    }

    @Override
    public void operationExecutedFailed(WebOperation op, Exception exception) {
        mActivity.dismissDialog("loading");
        mActivity.showError();
    }
}
