/*
 * Handles the call-detail load for EmergencyCallDetailFragment: a Problem response is stored in
 * mCallDetail and shown by loadViews, while a failure or any other content calls showError.
 */
package me.garsavio.GarsavioDoctorClient.Module.ClinicServices.EmergencyCall;

import me.garsavio.Common.Network.WebOperation;
import me.garsavio.GarsavioDoctorClient.home.problems.newproblem.Problem;

/**
 * Shows the loaded call detail, or the error panel.
 */
class LoadCallback implements WebOperation.OperationCallback {
    private final EmergencyCallDetailFragment mFragment;

    LoadCallback(EmergencyCallDetailFragment fragment) {
        mFragment = fragment;
    }

    @Override
    public void operationExecutedSuccess(WebOperation op, WebOperation.OperationResponse response) {
        Object content = response == null ? null : response.getResponseContent();
        // A detached fragment is also sent to the failure path, which checks isAdded itself, so a
        // late response changes nothing.
        if (!(content instanceof Problem) || !mFragment.isAdded()) {
            operationExecutedFailed(op, null);
            return;
        }
        mFragment.mCallDetail = (Problem) content;
        mFragment.loadViews();
    }

    @Override
    public void operationExecutedFailed(WebOperation op, Exception exception) {
        if (mFragment.isAdded()) {
            mFragment.showError();
        }
    }
}
