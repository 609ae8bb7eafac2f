/*
 * Click listener built with a processor and a ClosedBarFragment. Each click is reported to
 * NBSEventTrace, and then the clicked view is passed to the fragment's onAssessMoreClick.
 */
package me.garsavio.qa.fragment;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ClosedBarAssessMoreClickListener implements View.OnClickListener {
	final ClosedBarFragment$$Processor processor;
	final ClosedBarFragment fragment;

	ClosedBarAssessMoreClickListener(ClosedBarFragment$$Processor processor, ClosedBarFragment fragment) {
		this.processor = processor;
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		this.fragment.onAssessMoreClick(v);
	}
}
