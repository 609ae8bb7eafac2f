/*
 * Handles Cancel in the password-change confirmation dialog by turning the activity's right nav
 * text back to white, since ChangePasswordClickListener grayed it when the check began.
 */
package me.garsavio.GarsavioDoctorClient.my.settings;

import android.content.DialogInterface;

import me.garsavio.GarsavioDoctorClient.R;

class ChangePasswordCancelListener implements DialogInterface.OnClickListener{
	
	final ChangePasswordClickListener owner;
	
	ChangePasswordCancelListener(ChangePasswordClickListener owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		owner.activity.rightNavTv.setTextColor(owner.activity.getResources().getColor(R.color.text_white));
	}
}
