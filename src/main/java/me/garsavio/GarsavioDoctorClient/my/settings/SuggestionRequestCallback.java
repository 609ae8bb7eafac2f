package me.garsavio.GarsavioDoctorClient.my.settings;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.support.network.NetworkOperation;
import me.garsavio.support.network.NetworkOperation.OperationResult;

class SuggestionRequestCallback implements NetworkOperation.OperationCallback {
	final SuggestionActivity activity;
	
	SuggestionRequestCallback(SuggestionActivity activity) {
		this.activity = activity;
	}
	
	/**
	 * Success delegates to operationExecutedFailed with a null exception, which shows suggest_succeed and
	 * closes the screen; a real failure only dismisses the dialog and keeps the screen open.
	 */
	@Override
	public void operationExecutedSuccess(NetworkOperation operation,
			OperationResult result) {
		operationExecutedFailed(operation, null);
	}

	@Override
	public void operationExecutedFailed(NetworkOperation operation,
			Exception exception) {
		try {
			activity.dismissDialog("submitting");
		} catch (IllegalArgumentException e) {
			//　当在未调起dialog的时候调用，会抛异常
		}
		if (exception != null) {
			return;
		}
		activity.showToast(R.string.suggest_succeed);
		activity.onBackPressed();
	}	
}
