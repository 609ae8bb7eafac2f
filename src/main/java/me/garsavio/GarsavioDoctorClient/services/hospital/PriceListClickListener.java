/*
 * Sends taps on the price field to HospitalSettingActivity.onClickPriceList after reporting the
 * click to the tracing library. HospitalSettingActivity$$Processor attaches it when binding views.
 */
package me.garsavio.GarsavioDoctorClient.services.hospital;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class PriceListClickListener implements View.OnClickListener {
	final HospitalSettingActivity activity;
	final HospitalSettingActivity$$Processor processor;

	PriceListClickListener(HospitalSettingActivity$$Processor processor, HospitalSettingActivity activity) {
		this.processor = processor;
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		NBSEventTrace.onClickEvent(view);
		activity.onClickPriceList(view);
	}
}
