/*
 * Forwards clicks on the accept-screen view it is bound to onTimeClicked, after reporting them to
 * NBSEventTrace. The accept activity's processor creates it.
 */
package me.garsavio.GarsavioDoctorClient.home.addreg;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class TimeClickListener implements View.OnClickListener {
    final AddRegAcceptActivity$$Processor processor;
    final AddRegAcceptActivity activity;

    TimeClickListener(AddRegAcceptActivity$$Processor processor, AddRegAcceptActivity activity) {
        this.processor = processor;
        this.activity = activity;
    }

    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        this.activity.onTimeClicked(view);
    }
}
