/*
 * Stores a RankRequest.RankData answer on RankDetailActivity and rebuilds its adapter. Any other
 * answer, or a failure, sets the list view's status to ERROR with the load-failed text.
 */
package me.garsavio.GarsavioDoctorClient.Module.Achievement;

import me.garsavio.Common.Network.WebOperation;
import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.foundation.base.ListViewStatusController;

/**
 * Keeps the loaded ranking and lists the current tab; a failed load shows the retry status.
 */
class RankLoadCallback implements WebOperation.OperationCallback {
    private final RankDetailActivity mActivity;

    RankLoadCallback(RankDetailActivity activity) {
        mActivity = activity;
    }

    @Override
    public void operationExecutedSuccess(WebOperation op, WebOperation.OperationResponse response) {
        Object content = response == null ? null : response.getResponseContent();
        if (!(content instanceof RankRequest.RankData)) {
            operationExecutedFailed(op, null);
            return;
        }
        // mRankData must be set before createAdapter; the segment switch later redraws from this
        // kept data without loading again.
        mActivity.mRankData = (RankRequest.RankData) content;
        mActivity.createAdapter();
    }

    @Override
    public void operationExecutedFailed(WebOperation op, Exception exception) {
        mActivity.mCommonListView.setStatus(ListViewStatusController.ListStatus.ERROR, R.string.general_load_list_failed);
    }
}
