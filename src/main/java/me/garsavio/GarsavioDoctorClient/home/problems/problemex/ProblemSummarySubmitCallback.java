/*
 * Callback for the summary submission. A failure shows either the exception text or a fixed fail
 * message, while success shows a success message, sets RESULT_OK and finishes the hosting
 * activity.
 */
package me.garsavio.GarsavioDoctorClient.home.problems.problemex;

import android.app.Activity;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.support.network.NetworkOperation;

class ProblemSummarySubmitCallback implements NetworkOperation.OperationCallback {
    final ProblemSummaryFragment fragment;
    
    ProblemSummarySubmitCallback(final ProblemSummaryFragment fragment) {
        super();
        this.fragment = fragment;
    }
    
    public void operationExecutedFailed(final NetworkOperation networkOperation, final Exception ex) {
        // A failure reported without an exception falls back to the generic fail string.
        if (ex != null) {
            this.fragment.showToast(ex.toString());
            return;
        }
        this.fragment.showToast(R.string.problem_summary_submit_fail);
    }
    
    @Override
    public void operationExecutedSuccess(final NetworkOperation networkOperation, final NetworkOperation.OperationResult operationResult) {
        this.fragment.showToast(R.string.problem_summary_submit_success);
        // RESULT_OK tells the caller the summary was submitted before this
        // screen closes.
        this.fragment.getActivity().setResult(Activity.RESULT_OK);
        this.fragment.getActivity().finish();
    }
}
