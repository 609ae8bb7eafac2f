/*
 * Network callback for the hospital-choice submit. On success it sets the problem detail's status
 * to 4 and its refund flag to 0, then posts that same object on the fragment's event bus; failures
 * do nothing.
 */
package me.garsavio.qa.fragment;

import android.support.v4.app.FragmentActivity;

import me.garsavio.support.network.NetworkOperation;
import me.garsavio.support.network.NetworkOperation.OperationResult;

class HospitalChooseSubmitCallback implements NetworkOperation.OperationCallback {
    final HospitalChooseFragment fragment;

    HospitalChooseSubmitCallback(HospitalChooseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void operationExecutedSuccess(NetworkOperation op, OperationResult result) {
        FragmentActivity activity = fragment.getActivity();
        // Leaves everything untouched when the fragment has no activity, the activity is
        // finishing, or the event bus is null, so a late reply cannot reach a closed screen.
        if (activity == null || activity.isFinishing() || fragment.mEventBus == null) {
            return;
        }
        // When the problem detail is null, nothing is changed or posted.
        if (fragment.mProblemDetail != null) {
            fragment.mProblemDetail.mProblemStatus = 4;
            fragment.mProblemDetail.mCanRefund = 0;
            fragment.mEventBus.post(fragment.mProblemDetail);
        }
    }

    @Override
    public void operationExecutedFailed(NetworkOperation op, Exception e) {
    }
}
