/*
 * Retries a push-log GET by posting the same URL again through its PushLogManager, sharing that
 * manager's failed counter. Success resets the counter. Failures 1 to 3 each re-post, and the
 * fourth resets the counter and stops, so a URL gets at most four attempts.
 */
package me.garsavio.support.network;

import android.content.Context;

class PostUrlCallback implements NetworkOperation.OperationCallback {
    final PushLogManager owner;
	final String url;
	final Context context;

	PostUrlCallback(PushLogManager owner, String url, Context context) {
		this.owner = owner;
		this.url = url;
		this.context = context;
	}
	@Override
	public void operationExecutedSuccess(NetworkOperation operation,
			NetworkOperation.OperationResult result) {
		owner.failed = 0;
	}
	@Override
	public void operationExecutedFailed(NetworkOperation operation, Exception exception) {
		owner.failed++;
		if (owner.failed > 3) {
			owner.failed = 0;
		} else {
			owner.postUrl(url, context);
		}
	}
}
