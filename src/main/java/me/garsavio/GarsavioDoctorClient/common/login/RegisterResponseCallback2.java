/*
 * Turns the outcome of a registration-screen network operation into a toast. A failed operation, a
 * null result or null content shows the default network error. A non-empty server message is shown
 * and the screen stays open. An empty message shows the success hint and finishes the activity.
 */
package me.garsavio.GarsavioDoctorClient.common.login;

import android.text.TextUtils;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.support.network.NetworkOperation;

class RegisterResponseCallback2 implements
		NetworkOperation.OperationCallback {

	final RegisterActivity activity;


	RegisterResponseCallback2(RegisterActivity activity) {
	    this.activity = activity;
    }


	@Override
    public void operationExecutedSuccess(NetworkOperation op, NetworkOperation.OperationResult result) {
        if (result != null && result.getResponseContent() != null) {
        	// The cast requires the operation to parse into MessageResponse; any other content
        	// type throws ClassCastException here.
        	RegisterActivity.MessageResponse content = (RegisterActivity.MessageResponse)result.getResponseContent();
        	String msg = "";
        	// A message present means the server had something to report, so the activity is not
        	// closed; only an empty message is taken as plain success.
        	if (!TextUtils.isEmpty(content.mMsg)) {
        		msg = content.mMsg;
        		activity.showToast(msg);
        	} else {
        		activity.showToast(R.string.modify_succ_hint);
        		activity.finish();
        	}
        } else {
        	activity.showToast(activity.getString(R.string.default_network_error));
        }
    }

	@Override
    public void operationExecutedFailed(NetworkOperation op, Exception exception) {
	    activity.showToast(activity.getString(R.string.default_network_error));
    }

}
