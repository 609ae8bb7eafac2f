/*
 * Validates the change-password form when the right nav control is tapped and, if every check
 * passes, asks for confirmation in a dialog. The nav text turns gray during the checks and goes
 * back to white whenever an input is rejected. In the dialog, ChangePasswordOkListener calls save
 * with the new password, and ChangePasswordCancelListener restores the color.
 */
package me.garsavio.GarsavioDoctorClient.my.settings;

import android.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.support.account.UserSession;
import me.garsavio.support.utils.InputValidator;

class ChangePasswordClickListener implements View.OnClickListener {

	final ChangePasswordActivity activity;
	
	ChangePasswordClickListener(ChangePasswordActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		activity.rightNavTv.setTextColor(activity.getResources().getColor(R.color.gray_disable));
		String oldPsw = InputValidator.getEditTextValue(activity.mOldPswText);
		// check old password
		UserSession user = UserSession.getUser(activity);

		// The old password must be non-empty and must equal the password stored in the user
		// session.
		if (TextUtils.isEmpty(oldPsw) || !oldPsw.equals(user.getPassword())) {
			activity.showToast(R.string.old_password_hint);
			activity.rightNavTv.setTextColor(activity.getResources().getColor(R.color.text_white));
			return;
		}

		// check new password
		final String password = InputValidator.getEditTextValue(activity.mNewPswText);
		int length = password.length();

		// The bounds are inclusive: 6 and 20 characters pass, while 5 or 21 are rejected.
		if (length < 6 || length > 20) {
			activity.showToast(R.string.new_password_hint);
			activity.rightNavTv.setTextColor(activity.getResources().getColor(R.color.text_white));
			return;
		}

		// check new password confirm
		String newPswConfirm = InputValidator.getEditTextValue(activity.mNewPswConfirmText);
		// An empty confirmation gets its own hint before the mismatch check below runs.
		if (TextUtils.isEmpty(newPswConfirm)) {
			activity.showToast(R.string.new_password_confirm_hint);
			activity.rightNavTv.setTextColor(activity.getResources().getColor(R.color.text_white));
			return;
		}

		// Once this check passes, newPswConfirm equals password, so the OK listener receives the
		// validated new password.
		if (!password.equals(newPswConfirm)) {
			activity.showToast(R.string.password_confirm_incorrect_hint);
			activity.rightNavTv.setTextColor(activity.getResources().getColor(R.color.text_white));
			return;
		}

		// request password change
		new AlertDialog.Builder(activity)
				.setTitle(activity.getString(R.string.change_pasword_confirm_hint))
				.setPositiveButton(R.string.ok, new ChangePasswordOkListener(this, newPswConfirm))
				.setNegativeButton(R.string.cancel, new ChangePasswordCancelListener(this))
				.create().show();
	}
	
}
