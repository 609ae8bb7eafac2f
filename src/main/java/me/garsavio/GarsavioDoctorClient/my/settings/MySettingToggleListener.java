/*
 * Handles a switch of one of three notification toggles. It restyles the button, writes the new
 * state into the activity's settingsItem, and sends the change to the server as a
 * settings_type/settings_val query. When the device is offline, the model value is put back,
 * initToggleButtons is called and no request is sent. This class changes the model in memory only
 * and never writes it to preferences.
 */
package me.garsavio.GarsavioDoctorClient.my.settings;

import android.graphics.Color;
import android.widget.CompoundButton;

import java.util.Locale;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.support.network.NetworkUtils;
import me.garsavio.support.network.request.FormRequest;

class MySettingToggleListener implements CompoundButton.OnCheckedChangeListener {

	final MySettingEntryActivity activity;
	
	MySettingToggleListener(MySettingEntryActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Checked buttons get dark text with left padding, and unchecked buttons get near-white
		// text with right padding.
		if (isChecked) {
			buttonView.setTextColor(Color.parseColor("#333333"));
			buttonView.setPadding(10,0,0,0);
		}else{
			buttonView.setTextColor(Color.parseColor("#fefefd"));
			buttonView.setPadding(0,0,10,0);
		}
		// settingType stays empty for any button id not listed in the switch, so such a button
		// sends an empty settings_type.
		String settingType = "";
		
		switch (buttonView.getId()) {
		case R.id.my_clinic_togglebutton_paid_push:
			settingType = "p";
			activity.settingsItem.setPaidPushEnabled(isChecked);
			break;
		case R.id.my_clinic_togglebutton_free_push:
			settingType = "f";
			activity.settingsItem.setFreePushEnabled(isChecked);
			break;
		case R.id.my_clinic_togglebutton_send_message:
			settingType = "m";
			activity.settingsItem.setSendMessageEnabled(isChecked);
			break;
		}
		
		// Turning free push on, for example, gives "...?settings_type=f&settings_val=1".
		String url = String.format(Locale.US, "/api/clinic/doctor/change_settings/?settings_type=%s&settings_val=%d", settingType, isChecked ? 1 : 0);

		// The model was already changed above, so each offline branch reverses it with !isChecked
		// before calling initToggleButtons.
		if (!NetworkUtils.getNetworkState(activity.getApplicationContext())) {
			activity.showToast(R.string.network_unavailable_error);
			switch (buttonView.getId()) {
			case R.id.my_clinic_togglebutton_paid_push:
				activity.settingsItem.setPaidPushEnabled(!isChecked);
				activity.initToggleButtons();
				break;
			case R.id.my_clinic_togglebutton_free_push:
				activity.settingsItem.setFreePushEnabled(!isChecked);
				activity.initToggleButtons();
				break;
			case R.id.my_clinic_togglebutton_send_message:
				activity.settingsItem.setSendMessageEnabled(!isChecked);
				activity.initToggleButtons();
				break;
			}
			return;
		}
		
		//send to server
		FormRequest request = new FormRequest(url,null, null);
		// The request is queued on the activity's scheduler, and this class does not check its
		// result.
		request.sendOperation(activity.getScheduler());		
	}

}
