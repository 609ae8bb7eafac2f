/*
 * Handles the reply to StartCommentActivity's next-problem request. A non-empty problem id is
 * stored on the activity, the stats badge and input bar are shown, and the problem detail and
 * score animation are started. A missing id means nothing is left to review, so the list is set
 * empty and the empty layout is shown. A failed or empty response keeps an already filled list
 * idle. Otherwise it shows the load-failed error and attaches a LoadReviewProblemClickListener,
 * built from this callback, to empty_view.
 */
package me.garsavio.GarsavioDoctorClient.home.comment;

import android.text.TextUtils;
import android.view.View;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.foundation.base.ListViewStatusController;
import me.garsavio.support.network.NetworkOperation;

class NextProblemCallback implements NetworkOperation.OperationCallback {
    final StartCommentActivity activity;

    NextProblemCallback(StartCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void operationExecutedFailed(NetworkOperation operation, Exception exception) {
        // If earlier messages are still in the adapter, for example three rows, the list is only
        // set back to IDLE instead of being replaced by an error.
        if (this.activity.mAdapter != null && this.activity.mAdapter.getCount() > 0) {
            this.activity.mCommonListView.setStatus(ListViewStatusController.ListStatus.IDLE);
        } else {
            this.activity.mCommonListView.setStatus(ListViewStatusController.ListStatus.ERROR, R.string.general_load_list_failed);
            this.activity.findViewById(R.id.empty_view).setOnClickListener(new LoadReviewProblemClickListener(this));
        }

    }

    @Override
    public void operationExecutedSuccess(NetworkOperation operation, NetworkOperation.OperationResult result) {
        if (result != null && result.getResponseContent() != null) {
            StartCommentActivity.NextProblemResponse resp = (StartCommentActivity.NextProblemResponse) result.getResponseContent();

            // A null or empty problem_id is the empty case, not an error.
            if (resp != null && !TextUtils.isEmpty(resp.problemId)) {
                ((StartCommentActivity) this.activity).mProblemId = resp.problemId;
                // The input bar stays hidden from onCreate until a problem id exists, so no review
                // can be typed without a problem to attach it to.
                this.activity.mBadgeView.setVisibility(View.VISIBLE);
                this.activity.mInputBarFragment.getView().setVisibility(View.VISIBLE);
                this.activity.loadProblemDetail(true);
                this.activity.startAnimation();
            } else {
                this.activity.mCommonListView.setStatus(ListViewStatusController.ListStatus.EMPTY);
                this.activity.mEmptyView.setVisibility(View.VISIBLE);
            }
        } else {
            // A null result or content takes the failure path with a null exception.
            this.operationExecutedFailed(operation, null);
        }
    }
}
