/*
 * Handles the result of a comment detail request for CommentDetailListActivity. It works directly
 * on the activity's list view, footer, adapter and review flag. A success rebuilds the footer from
 * the fetched support count and reviews, then hands the problem to the activity. A failure, or a
 * result with no content, sets the list status and ends the loading state.
 */
package me.garsavio.GarsavioDoctorClient.home.comment;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.foundation.base.ListViewStatusController.ListStatus;
import me.garsavio.support.network.NetworkOperation;
import me.garsavio.support.network.NetworkOperation.OperationCallback;
import me.garsavio.support.network.NetworkOperation.OperationResult;

class CommentDetailCallback implements OperationCallback {
    final CommentDetailListActivity activity;

    CommentDetailCallback(final CommentDetailListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void operationExecutedFailed(final NetworkOperation networkOperation, final Exception ex) {
        // An error status is shown only when nothing is listed yet, either because there is no
        // adapter or because it has zero rows. If rows are already there they stay visible and the
        // list just goes idle.
        if (this.activity.mAdapter == null || this.activity.mAdapter.getCount() <= 0) {
            this.activity.mCommonListView.setStatus(ListStatus.ERROR, R.string.general_load_list_failed);
        }
        else {
            this.activity.mCommonListView.setStatus(ListStatus.IDLE);
        }
        this.activity.finishLoading();
    }

    @Override
    public void operationExecutedSuccess(final NetworkOperation networkOperation, final OperationResult operationResult) {
        // A missing result or empty content is treated as a failure, with a null exception.
        if (operationResult == null || operationResult.getResponseContent() == null) {
            this.operationExecutedFailed(networkOperation, null);
            return;
        }
        final CommentDetailResult commentDetailResult = (CommentDetailResult) operationResult.getResponseContent();
        // The old footer is removed before the new one is added. Without this, each reload would
        // stack another footer.
        if (this.activity.mFooterView != null) {
            this.activity.mCommonListView.getListView().removeFooterView(this.activity.mFooterView);
        }
        this.activity.mFooterView = this.activity.getFooterView(commentDetailResult.supportNum, commentDetailResult.reviewContentList);
        this.activity.mCommonListView.getListView().addFooterView(this.activity.mFooterView);
        // For these three type strings, user portraits are hidden and the activity is marked as
        // reviewing. Every other type clears mIsReview. This branch calls setAdapter methods, so
        // mAdapter must be set by this point.
        if (this.activity.mType.equals("type_commented") || this.activity.mType.equals("type_doubt") || this.activity.mType.equals("type_agree")) {
            this.activity.mAdapter.setIsShowUserPortrait(false);
            this.activity.mIsReview = true;
        }
        else {
            this.activity.mIsReview = false;
        }
        // The problem is handed over last, after the footer and review flag are set.
        this.activity.onProblemUpdate(commentDetailResult.mProblem);
    }
}
