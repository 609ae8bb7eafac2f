/*
 * Handles the reply to the study-finished request: a successful ActionResult sets
 * isRecordStudyFinished on the activity, while a missing result or response body goes to the
 * failure method, which is empty, so the flag stays unchanged.
 */
package me.garsavio.ccmedia;

import me.garsavio.support.clinic.ActionResult;
import me.garsavio.support.network.NetworkOperation;

class StudyFinishedCallback implements NetworkOperation.OperationCallback {
	final CCMediaPlayActivity activity;

	StudyFinishedCallback(CCMediaPlayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void operationExecutedSuccess(
			NetworkOperation operation,
			NetworkOperation.OperationResult result) {
		if (result == null
				|| result.getResponseContent() == null)
			operationExecutedFailed(operation, null);
		else if (((ActionResult) result
                .getResponseContent()).isSuccess)
            activity.isRecordStudyFinished = true;
	}

	@Override
	public void operationExecutedFailed(NetworkOperation operation,
			Exception exception) {
	}
}
