/*
 * Handles the answer to taking a quick phone call; it holds the call item and the row holder that
 * showed it, so a success can update that row in place.
 */
package me.garsavio.GarsavioDoctorClient.Module.Problems.ProblemMain;

import android.widget.Toast;

import me.garsavio.Common.Network.WebOperation;
import me.garsavio.GarsavioDoctorClient.Module.ClinicServices.EmergencyCall.EmergencyCallInfo;
import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.GarsavioDoctorClient.home.problems.newproblem.Problem;

/**
 * A taken call is shown as accepted in its row; a refused or failed request leaves the row as it
 * was and says so.
 */
class AcceptCallCallback implements WebOperation.OperationCallback {
    private final MainProblemListNewFragment mFragment;
    private final EmergencyCallInfo mCall;
    private final EmergencyCallViewHolder mHolder;

    AcceptCallCallback(MainProblemListNewFragment fragment, EmergencyCallInfo call, EmergencyCallViewHolder holder) {
        mFragment = fragment;
        mCall = call;
        mHolder = holder;
    }

    @Override
    public void operationExecutedSuccess(WebOperation op, WebOperation.OperationResponse response) {
        Object content = response == null ? null : response.getResponseContent();
        // An answer that is not EmergencyCallInfo, or that reports mSuccess false, is handled like
        // a failed request.
        if (!(content instanceof EmergencyCallInfo) || !((EmergencyCallInfo) content).mSuccess) {
            operationExecutedFailed(op, null);
            return;
        }
        // Changed even when the fragment is detached, so the shared item reads as accepted when
        // the list is drawn again.
        mCall.mStatus = Problem.STATUS_ACCEPTED;
        // The row is redrawn only while the fragment is attached, since getActivity returns null
        // otherwise.
        if (mFragment.isAdded()) {
            mHolder.showData(mFragment.getActivity(), mCall);
        }
    }

    @Override
    public void operationExecutedFailed(WebOperation op, Exception exception) {
        if (mFragment.isAdded()) {
            Toast.makeText(mFragment.getActivity(), R.string.error_msg, Toast.LENGTH_SHORT).show();
        }
    }
}
