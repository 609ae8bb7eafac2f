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
	 * Both outcomes are handled the same way: operationExecutedFailed shows suggest_succeed and
	 * closes the screen.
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
		activity.showToast(R.string.suggest_succeed);
		activity.onBackPressed();
	}	
}
