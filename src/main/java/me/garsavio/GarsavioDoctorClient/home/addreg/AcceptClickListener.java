/*
 * Forwards a click on the accept control to the detail activity's onAcceptClicked, after first
 * reporting the click to NBSEventTrace. The detail activity's processor builds it and passes in
 * both itself and the activity.
 */
package me.garsavio.GarsavioDoctorClient.home.addreg;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class AcceptClickListener implements android.view.View.OnClickListener {
    final AddRegDetailActivity activity;
    final AddRegDetailActivity$$Processor processor;

    AcceptClickListener(AddRegDetailActivity$$Processor addRegDetailActivity$$Processor, AddRegDetailActivity addRegDetailActivity) {
        this.processor = addRegDetailActivity$$Processor;
        this.activity = addRegDetailActivity;
    }

    public void onClick(View view) {
        // The click is traced before the handler runs, so it is recorded even if onAcceptClicked
        // throws.
        NBSEventTrace.onClickEvent(view);
        this.activity.onAcceptClicked(view);
    }
}
