/*
 * Records each click event, then forwards the view to the clinic list activity's onClickSend.
 */
package me.garsavio.GarsavioDoctorClient.home.problems.appoint;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class SendClickListener
        implements View.OnClickListener {
    final OfflineClinicListMainActivity activity;
    final OfflineClinicListMainActivity$$Processor processor;

    SendClickListener(OfflineClinicListMainActivity$$Processor processor, OfflineClinicListMainActivity activity) {
        this.processor = processor;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        this.activity.onClickSend(view);
    }
}
