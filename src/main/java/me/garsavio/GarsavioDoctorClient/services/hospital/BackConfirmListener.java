/*
 * Confirm-dialog callback for HospitalSettingActivity's back press: confirming calls confirmBack
 * to leave without saving, and cancelling does nothing, so the user stays on the screen.
 */
package me.garsavio.GarsavioDoctorClient.services.hospital;

import android.view.View;

import me.garsavio.GarsavioDoctorClient.services.CommonCustomDialog;

class BackConfirmListener implements CommonCustomDialog.ConfirmDialogCallback {
	final HospitalSettingActivity activity;

	BackConfirmListener(HospitalSettingActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClickConfirm(View v) {
		activity.confirmBack();
	}
	
	@Override
	public void onClickCancel(View v) {
		
	}
}
