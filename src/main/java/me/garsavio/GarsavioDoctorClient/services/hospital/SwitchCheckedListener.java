/*
 * Keeps the price field enabled exactly while the switch is checked, so a price can be picked only
 * when the switch is on. setViews reaches this listener when it checks the switch.
 */
package me.garsavio.GarsavioDoctorClient.services.hospital;

import android.widget.CompoundButton;

class SwitchCheckedListener implements CompoundButton.OnCheckedChangeListener {
	final HospitalSettingActivity activity;

	SwitchCheckedListener(HospitalSettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
		if (isChecked) {
			activity.mPriceView.setEnabled(true);
		}
		else {
			activity.mPriceView.setEnabled(false);
		}
	}
}
