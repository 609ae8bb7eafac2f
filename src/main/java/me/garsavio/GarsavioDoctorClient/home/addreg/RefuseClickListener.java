/*
 * Forwards a click on the refuse control to the detail activity's refuseAddReg, after reporting it
 * to NBSEventTrace. The detail activity's processor creates it with itself and the activity.
 */
package me.garsavio.GarsavioDoctorClient.home.addreg;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class RefuseClickListener implements android.view.View.OnClickListener {
    final AddRegDetailActivity activity;
    final AddRegDetailActivity$$Processor processor;

    RefuseClickListener(AddRegDetailActivity$$Processor addRegDetailActivity$$Processor, AddRegDetailActivity addRegDetailActivity) {
        this.processor = addRegDetailActivity$$Processor;
        this.activity = addRegDetailActivity;
    }

    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        this.activity.refuseAddReg(view);
    }
}
