/*
 * Passes clicks on the invite button to InviteDoctorActivity.onInviteBtnClicked after
 * NBSEventTrace has recorded them.
 */
package me.garsavio.GarsavioDoctorClient.home.invite;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class InviteDoctorClickListener implements View.OnClickListener {
    final InviteDoctorActivity$$Processor processor;
    final InviteDoctorActivity activity;

    InviteDoctorClickListener(final InviteDoctorActivity$$Processor processor, final InviteDoctorActivity activity) {
        this.processor = processor;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Recording first keeps the trace even if the handler throws.
        NBSEventTrace.onClickEvent(view);
        activity.onInviteBtnClicked(view);
    }
}
