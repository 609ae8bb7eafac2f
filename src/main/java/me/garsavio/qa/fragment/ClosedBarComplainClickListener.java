/*
 * Click listener for the closed bar. Each click is reported to NBSEventTrace first, and then the
 * clicked view is handed to ClosedBarFragment.onComplainClick.
 */
package me.garsavio.qa.fragment;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ClosedBarComplainClickListener implements View.OnClickListener {
	final ClosedBarFragment$$Processor processor;
	final ClosedBarFragment fragment;

	ClosedBarComplainClickListener(ClosedBarFragment$$Processor processor, ClosedBarFragment fragment) {
		this.processor = processor;
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		this.fragment.onComplainClick(v);
	}
}
