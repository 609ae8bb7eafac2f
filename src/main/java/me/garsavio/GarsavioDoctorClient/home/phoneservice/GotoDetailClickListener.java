/*
 * Click handler that the status screen's processor attaches to the description layout. Each click
 * is first reported to NBSEventTrace, then passed to PhoneServiceStatusActivity.gotoPhoneDetail,
 * which does nothing until the order detail has loaded.
 */
package me.garsavio.GarsavioDoctorClient.home.phoneservice;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class GotoDetailClickListener implements View.OnClickListener {
    final PhoneServiceStatusActivity$$Processor processor;
    final PhoneServiceStatusActivity activity;

    GotoDetailClickListener(PhoneServiceStatusActivity$$Processor phoneServiceStatusActivityProcessor, PhoneServiceStatusActivity phoneServiceStatusActivity) {
        this.processor = phoneServiceStatusActivityProcessor;
        this.activity = phoneServiceStatusActivity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        activity.gotoPhoneDetail(v);
    }
}
