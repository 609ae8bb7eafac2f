/*
 * Cancelling the attached dialog continues through the login activity's onLoginSuccess, the same
 * call the update-later button makes.
 */
package me.garsavio.GarsavioDoctorClient.common.login;

import android.content.DialogInterface;

class LoginCancelListener implements DialogInterface.OnCancelListener {

	final LoginActivity activity;


	LoginCancelListener(LoginActivity activity) {
	    this.activity = activity;
    }


	@Override
    public void onCancel(DialogInterface dialog) {
	    activity.onLoginSuccess();
    }

}
