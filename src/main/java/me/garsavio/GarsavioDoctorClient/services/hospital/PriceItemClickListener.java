/*
 * Handles a tap on one popup row. It writes the row's full text, number plus unit suffix, into the
 * price field, which save later splits back to the number, and then closes the popup.
 */
package me.garsavio.GarsavioDoctorClient.services.hospital;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class PriceItemClickListener implements View.OnClickListener {
	final HospitalSettingActivity activity;
	final String price;

	PriceItemClickListener(HospitalSettingActivity activity, String price) {
		this.activity = activity;
		this.price = price;
	}

	@Override
	public void onClick(View view) {
		NBSEventTrace.onClickEvent(view);
		activity.mPriceView.setText(price);

		if (activity.mPopupWindow != null) {
			activity.mPopupWindow.dismiss();
		}
	}
}
