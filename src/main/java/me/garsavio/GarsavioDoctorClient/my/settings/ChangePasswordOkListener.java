/*
 * Handles OK in the password-change confirmation dialog by passing the already validated new
 * password to the activity's save method.
 */
package me.garsavio.GarsavioDoctorClient.my.settings;

import android.content.DialogInterface;

class ChangePasswordOkListener implements DialogInterface.OnClickListener {
	final ChangePasswordClickListener owner;
	final String password;
	
	ChangePasswordOkListener(ChangePasswordClickListener owner, String password) {
		this.owner = owner;		
		this.password = password;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		owner.activity.save(password);
	}
}
