/*
 * Sends clicks to InvitePatientMessageEntryActivity.gotoCardActivity after NBSEventTrace has
 * recorded them.
 */
package me.garsavio.GarsavioDoctorClient.home.invite;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class InvitePatientMessageClickListener implements View.OnClickListener {
    final InvitePatientMessageEntryActivity$$Processor processor;
    final InvitePatientMessageEntryActivity activity;

    InvitePatientMessageClickListener(InvitePatientMessageEntryActivity$$Processor processor, final InvitePatientMessageEntryActivity activity) {
        this.processor = processor;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Tracing first means the click is logged even if navigation throws.
        NBSEventTrace.onClickEvent(view);
        activity.gotoCardActivity(view);
    }
}
