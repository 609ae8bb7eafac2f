/*
 * Settings button handler for HospitalListActivity. It reports the click to the tracing library
 * and passes HospitalSettingActivity to NV.o with no "ba" value.
 */
package me.garsavio.GarsavioDoctorClient.services.hospital;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import me.garsavio.G7Annotation.Navigator.NV;

class OpenSettingClickListener implements View.OnClickListener {
	final HospitalListActivity activity;

	OpenSettingClickListener(HospitalListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		NBSEventTrace.onClickEvent(view);
		NV.o(activity, HospitalSettingActivity.class);
	}
}
