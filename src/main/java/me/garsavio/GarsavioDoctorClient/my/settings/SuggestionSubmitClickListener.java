/*
 * Forwards a click on the submit control to the suggestion activity's submit method, after
 * recording it with NBSEventTrace.
 */
package me.garsavio.GarsavioDoctorClient.my.settings;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class SuggestionSubmitClickListener implements View.OnClickListener {

	final SuggestionActivity activity;
	
	SuggestionSubmitClickListener(SuggestionActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		activity.submit();
	}

}
