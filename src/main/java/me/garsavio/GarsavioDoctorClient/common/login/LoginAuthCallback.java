/*
 * Takes the outcome of a login authentication task and always dismisses the loading dialog first.
 * On success it logs a tracking event, sets key_need_login_at_mainpage to false and calls
 * afterLoginSuccess. On failure it also dismisses the submitting dialog and toasts the result's
 * error message.
 */
package me.garsavio.GarsavioDoctorClient.common.login;

import me.garsavio.G7Annotation.Utils.PreferenceUtils;
import me.garsavio.cyauth.callback.AuthCallback;
import me.garsavio.cyauth.model.AuthResult;
import me.garsavio.support.base.EventTracker;

class LoginAuthCallback implements AuthCallback {

	final LoginActivity activity;


	LoginAuthCallback(LoginActivity activity) {
		this.activity = activity;
    }


	@Override
    public void onAuthTaskReturn(AuthResult aResult) {
	    activity.dismissDialog("loading");
	    if (aResult.isStatusOK()) {
			EventTracker.getInstance(activity).addEvent("用户登录成功");
			// The preference is written before afterLoginSuccess runs, so code reached from that
			// call reads false.
			PreferenceUtils.set(activity.getApplicationContext(), "key_need_login_at_mainpage", false);

			activity.afterLoginSuccess();
	    } else {
	        activity.dismissDialog("submitting");
	        activity.showToast(aResult.getErrorMsg());
	    }
    }
	
}
