/*
 * Reloads the protocol rule screen by calling the activity's loadData on each click, after
 * recording the click with NBSEventTrace.
 */
package me.garsavio.GarsavioDoctorClient.my.settings;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ClinicProtocolReloadListener implements View.OnClickListener {
	final ClinicProtocolRuleActivity activity;
	
	ClinicProtocolReloadListener(ClinicProtocolRuleActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		activity.loadData();
	}
}
