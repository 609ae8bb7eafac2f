/*
 * Click listener that the activity processor attaches to the clinic text view. It reports the
 * click to NBSEventTrace and then calls the activity's onClickClinic.
 */
package me.garsavio.GarsavioDoctorClient.services.personal.referral;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ProcessorClickListener implements View.OnClickListener {
    final OnlineReferralActivity$$Processor processor;
    final OnlineReferralActivity activity;

    ProcessorClickListener(OnlineReferralActivity$$Processor processor, OnlineReferralActivity activity) {
        this.processor = processor;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        this.activity.onClickClinic(v);
    }
}
