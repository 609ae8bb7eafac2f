/*
 * Receives the result of the password-change request started by ChangePasswordActivity. Both paths
 * close the "sub" progress dialog and restore the nav text color. A success whose ParsedResult is
 * null is handled as a failure. A ParsedResult with succ false shows the failure hint, with the
 * server message appended when one is present. Only succ true stores the new password in the user
 * session and closes the activity.
 */
package me.garsavio.GarsavioDoctorClient.my.settings;

import android.text.TextUtils;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.support.account.UserSession;
import me.garsavio.support.network.NetworkOperation;
import me.garsavio.support.network.NetworkOperation.OperationCallback;
import me.garsavio.support.network.NetworkOperation.OperationResult;
import me.garsavio.support.network.request.FormRequest.ParsedResult;

class ChangePasswordRequestCallback implements OperationCallback {
	final ChangePasswordActivity activity;
	/**
	 * This is the password that was sent, kept so the session is updated only after the server
	 * accepts it.
	 */
	final String password;
	
	ChangePasswordRequestCallback(ChangePasswordActivity activity, String password) {
		this.activity = activity;
		this.password = password;
	}

	@Override
	public void operationExecutedSuccess(NetworkOperation operation,	OperationResult result) {
		activity.dismissDialog("sub");
		activity.rightNavTv.setTextColor(activity.getResources().getColor(R.color.text_white));
		ParsedResult parsedRes = (ParsedResult) result
				.getResponseContent();

		if (parsedRes == null) {
			operationExecutedFailed(operation, null);
			return;
		}

		if (!parsedRes.succ) {
			String msg;
			if (TextUtils.isEmpty(parsedRes.msg)) {
				msg = activity.getString(R.string.modify_fail_hint);
			} else {
				// For example, hint "X" and server message "Y" give "X: Y".
				msg = String.format("%s: %s", activity.getString(R.string.modify_fail_hint),
						parsedRes.msg);
			}

			activity.showToast(msg);
		} else {
			activity.showToast(R.string.modify_succ_hint);

			// update new password
			UserSession user = UserSession.getUser(activity);
			// The session object gets the new value before updatePassword is called on it.
			user.setPassword(password);
			user.updatePassword();

			activity.finish();
		}
	}

	@Override
	public void operationExecutedFailed(NetworkOperation operation,	Exception exception) {
		activity.dismissDialog("sub");
		activity.showToast(R.string.modify_fail_hint);
		activity.rightNavTv.setTextColor(activity.getResources().getColor(R.color.text_white));
	}
}
