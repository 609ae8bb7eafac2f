/*
 * Click listener for the summary entry. It reports each click to NBSEventTrace, then passes the
 * clicked view to SummaryEntryFragment.onGotoSummary.
 */
package me.garsavio.qa.fragment;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class SummaryGotoClickListener implements View.OnClickListener {
	final SummaryEntryFragment$$Processor processor;
	final SummaryEntryFragment fragment;

	SummaryGotoClickListener(SummaryEntryFragment$$Processor processor, SummaryEntryFragment fragment) {
		this.processor = processor;
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		this.fragment.onGotoSummary(v);
	}
}
