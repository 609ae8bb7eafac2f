/*
 * Reports a click on the submit control to the tracer, then asks ConsultSumupActivity to submit
 * the summary.
 */
package me.garsavio.GarsavioDoctorClient.patient.ehr;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class SubmitSumupClickListener implements View.OnClickListener {
    final
    ConsultSumupActivity activity;

    SubmitSumupClickListener(ConsultSumupActivity activity) {
        this.activity = activity;
    }

	@Override
	public void onClick(View p) {
        NBSEventTrace.onClickEvent(p);
		activity.submitSumup();
	}
}
