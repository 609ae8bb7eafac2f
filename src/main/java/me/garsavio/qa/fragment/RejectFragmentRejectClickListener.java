/*
 * Click listener for the reject fragment. It reports each click to NBSEventTrace, then passes the
 * clicked view to RejectFragment.onRejectBtnClick.
 */
package me.garsavio.qa.fragment;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class RejectFragmentRejectClickListener implements View.OnClickListener {
	final RejectFragment$$Processor processor;
	final RejectFragment fragment;

	RejectFragmentRejectClickListener(RejectFragment$$Processor processor, RejectFragment fragment) {
		this.processor = processor;
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		this.fragment.onRejectBtnClick(v);
	}
}
