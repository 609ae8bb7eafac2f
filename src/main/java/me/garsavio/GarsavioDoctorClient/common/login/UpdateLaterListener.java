/*
 * Dialog button handler that calls AppVersion.updateLater with the activity and then continues the
 * login flow through onLoginSuccess.
 */
package me.garsavio.GarsavioDoctorClient.common.login;

import android.content.DialogInterface;

import me.garsavio.support.app.AppVersion;

class UpdateLaterListener implements DialogInterface.OnClickListener {

	final LoginActivity activity;


	UpdateLaterListener(LoginActivity activity) {
	    this.activity = activity;
    }


	@Override
    public void onClick(DialogInterface dialog, int which) {
	    // Runs before onLoginSuccess, so whatever it stores is in place when the flow moves on.
	    AppVersion.updateLater(activity);
	    activity.onLoginSuccess();
    }

}
