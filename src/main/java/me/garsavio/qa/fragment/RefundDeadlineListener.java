/*
 * Network callback that stores the refund deadline from a successful reply into the fragment's
 * shared mProblemDetail. It sets that problem's status to 3 and posts it again on the fragment's
 * event bus, so subscribers pick up the change. A failed request is ignored.
 */
package me.garsavio.qa.fragment;

import android.support.v4.app.FragmentActivity;

import me.garsavio.problem.request.DoctorConfirmRequest.DoctorConfirmResult;
import me.garsavio.support.network.NetworkOperation;

class RefundDeadlineListener implements NetworkOperation.OperationCallback {
    final HospitalChooseFragment fragment;

    RefundDeadlineListener(HospitalChooseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void operationExecutedSuccess(NetworkOperation op, NetworkOperation.OperationResult result) {
        FragmentActivity activity = this.fragment.getActivity();
        // The update is skipped if there is no result, the activity is gone or finishing, or the
        // bus or problem is unset.
        if (result != null && activity != null && !activity.isFinishing() && this.fragment.mEventBus != null
                && this.fragment.mProblemDetail != null) {
            this.fragment.mProblemDetail.mRefundDeadLine = ((DoctorConfirmResult) result.getResponseContent()).deadLine;
            this.fragment.mProblemDetail.mProblemStatus = 3;
            this.fragment.mEventBus.post(this.fragment.mProblemDetail);
        }
    }

    @Override
    public void operationExecutedFailed(NetworkOperation op, Exception exc) {
    }
}
