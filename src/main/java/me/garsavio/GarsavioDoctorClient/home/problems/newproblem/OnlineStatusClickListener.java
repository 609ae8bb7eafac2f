/*
 * Forwards a click to the fragment's onOnlineStatusClick with the same view, after reporting it to
 * NBSEventTrace.
 */
package me.garsavio.GarsavioDoctorClient.home.problems.newproblem;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class OnlineStatusClickListener implements View.OnClickListener {
	final NewProblemFragment$$Processor processor;
	final NewProblemFragment fragment;

	OnlineStatusClickListener(NewProblemFragment$$Processor p, NewProblemFragment f) {
		processor = p;
		fragment = f;
	}

	@Override
	public void onClick(View v) {
		// Tracking runs first, so the click is recorded before the fragment handler can fail.
		NBSEventTrace.onClickEvent(v);
		fragment.onOnlineStatusClick(v);
	}
}
