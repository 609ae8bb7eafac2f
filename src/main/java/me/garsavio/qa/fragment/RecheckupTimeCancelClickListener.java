/*
 * Click listener for the recheckup-time dialog. It reports each click to NBSEventTrace, then
 * passes the clicked view to the dialog fragment's mCancelBtnClick method.
 */
package me.garsavio.qa.fragment;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class RecheckupTimeCancelClickListener implements View.OnClickListener {
	final RecheckupTimeDialogFragment$$Processor processor;
	final RecheckupTimeDialogFragment fragment;

	RecheckupTimeCancelClickListener(RecheckupTimeDialogFragment$$Processor processor, RecheckupTimeDialogFragment fragment) {
		this.processor = processor;
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		this.fragment.mCancelBtnClick(v);
	}
}
