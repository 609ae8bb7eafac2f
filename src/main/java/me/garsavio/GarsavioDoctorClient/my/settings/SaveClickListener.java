/*
 * Forwards a click on the save control to the edit activity's save method, after recording it with
 * NBSEventTrace.
 */
package me.garsavio.GarsavioDoctorClient.my.settings;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class SaveClickListener implements View.OnClickListener {
	final ProblemTemplateEditActivity activity;
	
	SaveClickListener(ProblemTemplateEditActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		activity.save();
	}

}
