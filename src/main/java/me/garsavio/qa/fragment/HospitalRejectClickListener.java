/*
 * Click listener for the hospital-choice fragment. It reports each click to NBSEventTrace, then
 * passes the clicked view to onRejectBtnClick.
 */
package me.garsavio.qa.fragment;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class HospitalRejectClickListener implements View.OnClickListener {
	final HospitalChooseFragment$$Processor processor;
	final HospitalChooseFragment fragment;

	HospitalRejectClickListener(HospitalChooseFragment$$Processor processor, HospitalChooseFragment fragment) {
		this.processor = processor;
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		this.fragment.onRejectBtnClick(v);
	}
}
