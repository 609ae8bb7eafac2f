/*
 * Reports each click to NBSEventTrace, then passes the clicked view to the fragment's
 * onClickUnreplied.
 */
package me.garsavio.GarsavioDoctorClient.home.problems.newproblem;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class UnrepliedClickListener implements View.OnClickListener {
	final NewProblemFragment$$Processor processor;
	final NewProblemFragment fragment;

	UnrepliedClickListener(NewProblemFragment$$Processor p, NewProblemFragment f) {
		processor = p;
		fragment = f;
	}

	@Override
	public void onClick(View v) {
		// Tracking is recorded before the fragment handler runs.
		NBSEventTrace.onClickEvent(v);
		fragment.onClickUnreplied(v);
	}
}
