/*
 * Receives the result of a request that yields a Problem. A result with content is posted as a
 * Problem on the activity's event bus. A failed request, and a success with a null result or null
 * content, both take the failure path.
 */
package me.garsavio.qa.activity;

import me.garsavio.foundation.base.ListViewStatusController;
import me.garsavio.problem.Problem;
import me.garsavio.qa.R;
import me.garsavio.support.network.NetworkOperation;

class ProblemListCallback implements NetworkOperation.OperationCallback {
    final ProblemChatActivity activity;

    ProblemListCallback(ProblemChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void operationExecutedFailed(NetworkOperation operation, Exception exception) {
        // Keeps rows already shown on failure: with at least one item the list returns to idle,
        // and only an empty or missing adapter shows the error status.
        if ((activity.mAdapter != null) && (activity.mAdapter.getCount() > 0))
            activity.mCommonListView.setStatus(ListViewStatusController.ListStatus.IDLE);
        else
            this.activity.mCommonListView.setStatus(ListViewStatusController.ListStatus.ERROR, R.string.general_load_list_failed);
        this.activity.finishLoading();
    }

    @Override
    public void operationExecutedSuccess(NetworkOperation operation, NetworkOperation.OperationResult operationResult) {
        if ((operationResult != null) && (operationResult.getResponseContent() != null)) {
            Problem problem = (Problem) operationResult.getResponseContent();
            this.activity.mEventBus.post(problem);
        } else
            operationExecutedFailed(operation, null);
    }
}
