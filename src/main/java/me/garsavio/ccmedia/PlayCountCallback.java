/*
 * Handles the reply to the play-count request: a successful ActionResult sets isRecordPlayCount on
 * the activity, and a missing result or response body goes to the failure method, which is empty.
 * An unsuccessful ActionResult leaves the flag as it was.
 */
package me.garsavio.ccmedia;

import me.garsavio.support.clinic.ActionResult;
import me.garsavio.support.network.NetworkOperation;

class PlayCountCallback implements NetworkOperation.OperationCallback {
	final CCMediaPlayActivity activity;

	PlayCountCallback(CCMediaPlayActivity activity) {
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
			activity.isRecordPlayCount = true;
	}

	@Override
	public void operationExecutedFailed(NetworkOperation operation,
			Exception exception) {
	}
}
