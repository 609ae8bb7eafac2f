/*
 * Save button handler in the settings action bar. It reports the click to the tracing library,
 * then runs HospitalSettingActivity.save.
 */
package me.garsavio.GarsavioDoctorClient.services.hospital;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class SaveClickListener implements View.OnClickListener {
	final HospitalSettingActivity activity;

	SaveClickListener(HospitalSettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		NBSEventTrace.onClickEvent(view);
		activity.save();
	}
}
