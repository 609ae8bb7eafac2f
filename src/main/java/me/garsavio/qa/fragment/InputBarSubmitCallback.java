/*
 * Network callback for an assistant send request. An error code of "0" shows a success toast. A
 * null result, a missing body or any other code shows the submit-failed toast.
 */
package me.garsavio.qa.fragment;

import me.garsavio.problem.request.AssistantSendRequest;
import me.garsavio.qa.R;
import me.garsavio.support.network.NetworkOperation;
import me.garsavio.support.network.NetworkOperation.OperationResult;

class InputBarSubmitCallback implements NetworkOperation.OperationCallback {
    final InputBarFragment fragment;

    InputBarSubmitCallback(InputBarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void operationExecutedSuccess(NetworkOperation op, OperationResult result) {
        if (result == null || result.getResponseContent() == null) {
            operationExecutedFailed(op, null);
            return;
        }
        AssistantSendRequest.AssistantSendResult sendResult = (AssistantSendRequest.AssistantSendResult) result.getResponseContent();
        // The code is compared as a string, so "0" succeeds while "1" or "00" fail; this line
        // needs mErrorCode to be non-null.
        if (sendResult.mErrorCode.equals("0")) {
            fragment.showToast(R.string.general_submit_success);
        } else {
            operationExecutedFailed(op, null);
        }
    }

    /**
     * Transport failures and server-reported errors both end here with the same toast; the
     * exception is not read.
     */
    @Override
    public void operationExecutedFailed(NetworkOperation op, Exception e) {
        fragment.showToast(R.string.submit_failed);
    }
}
