/*
 * Records each click with NBSEventTrace, then hands the clicked view to
 * TacticsEntryActivity.gotoNextActivity.
 */
package me.garsavio.GarsavioDoctorClient.my.others;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class TacticsNextClickListener implements View.OnClickListener {
	final TacticsEntryActivity$$Processor processor;
	final TacticsEntryActivity activity;

	TacticsNextClickListener(TacticsEntryActivity$$Processor processor, TacticsEntryActivity activity) {
		this.processor = processor;
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// Tracing comes first, so the click is logged before the activity's navigation code runs.
		NBSEventTrace.onClickEvent(view);
		activity.gotoNextActivity(view);
	}
}
