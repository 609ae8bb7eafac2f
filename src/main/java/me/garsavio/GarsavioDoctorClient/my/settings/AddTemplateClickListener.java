/*
 * Opens the template edit screen when the add control is clicked, after recording the click with
 * NBSEventTrace.
 */
package me.garsavio.GarsavioDoctorClient.my.settings;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import me.garsavio.G7Annotation.Navigator.NV;

class AddTemplateClickListener implements View.OnClickListener {
	final ProblemTemplateActivity activity;
	
	AddTemplateClickListener(ProblemTemplateActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		// NV.o receives only the current activity and the target class.
		NV.o(activity, ProblemTemplateEditActivity.class);
	}

}
