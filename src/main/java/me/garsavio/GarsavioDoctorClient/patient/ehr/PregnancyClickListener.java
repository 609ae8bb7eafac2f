/*
 * On click, passes NV.o the host activity, EHRPregnancyDetailActivity and the fragment's EHR id
 * boxed by Integer.valueOf. Any exception from that is caught and dropped, so a failure leaves the
 * screen unchanged.
 */
package me.garsavio.GarsavioDoctorClient.patient.ehr;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import me.garsavio.G7Annotation.Navigator.NV;

class PregnancyClickListener implements View.OnClickListener {

	final HealthHistoryFragment fragment;

	PregnancyClickListener(HealthHistoryFragment fragment) {
		this.fragment = fragment;
	}

	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		try {
			NV.o(this.fragment.getActivity(),
					EHRPregnancyDetailActivity.class, "ARG_EHR_ID",
					Integer.valueOf(this.fragment.mEhrId));
		} catch (Exception exception) {
		}
	}
}
