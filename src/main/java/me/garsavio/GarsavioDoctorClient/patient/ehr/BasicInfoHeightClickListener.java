/*
 * Reports each click to NBSEventTrace, then passes the same view to the fragment's onHeightClick,
 * so the height handling itself lives in BasicInfoFragment.
 */
package me.garsavio.GarsavioDoctorClient.patient.ehr;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class BasicInfoHeightClickListener implements View.OnClickListener {

	final BasicInfoFragment fragment;
	final BasicInfoFragment$$Processor processor;

	BasicInfoHeightClickListener(BasicInfoFragment$$Processor processor,
			BasicInfoFragment fragment) {
		this.processor = processor;
		this.fragment = fragment;
	}

	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		this.fragment.onHeightClick(v);
	}

}
