/*
 * Forwards clicks on the accept screen's address selector to onSelectAddressClicked after
 * reporting them to NBSEventTrace. The accept activity's processor creates it.
 */
package me.garsavio.GarsavioDoctorClient.home.addreg;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class SelectAddressClickListener implements View.OnClickListener {
    final AddRegAcceptActivity$$Processor processor;
    final AddRegAcceptActivity activity;

    SelectAddressClickListener(AddRegAcceptActivity$$Processor processor, AddRegAcceptActivity activity) {
        this.processor = processor;
        this.activity = activity;
    }

    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        this.activity.onSelectAddressClicked(view);
    }
}
