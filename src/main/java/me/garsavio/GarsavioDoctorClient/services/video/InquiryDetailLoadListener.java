/*
 * Handles the answer to the inquiry detail request: a loaded Problem goes to the activity's
 * problemDetailLoaded, while an empty or failed answer sets the list status and ends the loading
 * state.
 */
package me.garsavio.GarsavioDoctorClient.services.video;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.foundation.base.ListViewStatusController.ListStatus;
import me.garsavio.problem.Problem;
import me.garsavio.support.network.NetworkOperation;
import me.garsavio.support.network.NetworkOperation.OperationCallback;
import me.garsavio.support.network.NetworkOperation.OperationResult;

class InquiryDetailLoadListener implements OperationCallback {

    final VideoInquiryDetailActivity activity;

    InquiryDetailLoadListener(VideoInquiryDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void operationExecutedSuccess(NetworkOperation op, OperationResult result) {
        // A success without content is treated as a failure with a null error, so the same status
        // handling runs.
        if (result != null && result.getResponseContent() != null) {
            Problem problem = (Problem) result.getResponseContent();
            activity.problemDetailLoaded(problem);
        }
        else {
            this.operationExecutedFailed(op, null);
        }
    }

    @Override
    public void operationExecutedFailed(NetworkOperation op, Exception error) {
        // If the adapter already holds rows they stay on screen and the list goes idle; only an
        // absent or empty adapter shows the load-failed error.
        if (activity.mAdapter != null && activity.mAdapter.getCount() > 0) {
            activity.mCommonListView.setStatus(ListStatus.IDLE);
        }
        else {
            activity.mCommonListView.setStatus(ListStatus.ERROR, R.string.general_load_list_failed);
        }

        // Runs in both branches, so the activity always leaves its loading state after a failure.
        activity.finishLoading();
    }

}
