/*
 * Click listener for the take bar. It reports each click to NBSEventTrace, then passes the clicked
 * view to TakeBarFragment.onOthersClicked.
 */
package me.garsavio.qa.fragment;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class TakeBarOthersClickListener implements View.OnClickListener {
	final TakeBarFragment$$Processor processor;
	final TakeBarFragment fragment;

	TakeBarOthersClickListener(TakeBarFragment$$Processor processor, TakeBarFragment fragment) {
		this.processor = processor;
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		this.fragment.onOthersClicked(v);
	}
}
