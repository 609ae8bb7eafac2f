/*
 * Receives the result of loading a problem for PhoneInquiryDetailActivity. A Problem payload goes
 * to renderUI, and anything else takes the failure path. That path sets the list status based on
 * whether rows are already shown, then ends loading.
 */
package me.garsavio.GarsavioDoctorClient.services.phone;

import android.view.View;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.foundation.base.ListViewStatusController.ListStatus;
import me.garsavio.problem.Problem;
import me.garsavio.support.network.NetworkOperation;
import me.garsavio.support.network.NetworkOperation.OperationCallback;
import me.garsavio.support.network.NetworkOperation.OperationResult;

class InquiryDetailCallback implements OperationCallback {
    final PhoneInquiryDetailActivity activity;
    
    InquiryDetailCallback(PhoneInquiryDetailActivity activity){
        this.activity = activity;
    }
    
    @Override
    public void operationExecutedSuccess(NetworkOperation op, OperationResult result) {
        // A null result or null content is treated as a failure, so it gets the same UI reset as a
        // network error instead of rendering nothing.
        if (result == null || result.getResponseContent() == null) {
            operationExecutedFailed(op, null);
            return;
        }
        // The cast assumes the operation returns a Problem; any other payload type throws
        // ClassCastException here.
        Problem problem = (Problem) result.getResponseContent();
        activity.renderUI(problem);
    }

    @Override
    public void operationExecutedFailed(NetworkOperation op, Exception exception) {
        // If the adapter already has rows, the list just goes idle so the old data stays visible.
        // Only an empty list hides the empty tip and shows the load-failed error.
        if (activity.mAdapter != null && activity.mAdapter.getCount() > 0) {
            activity.mCommonListView.setStatus(ListStatus.IDLE);
        } else {
            activity.mEmptyTipView.setVisibility(View.GONE);
            activity.mCommonListView.setStatus(ListStatus.ERROR, R.string.general_load_list_failed);
        }
        // Runs after both branches, so loading always ends whichever status was set.
        activity.finishLoading();
    }
}
