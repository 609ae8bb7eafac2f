/*
 * Relays a tap to onClickTextAsk of PrivatePatientCardActivity, passing the view that was tapped.
 * NBSEventTrace.onClickEvent runs first, so the click is recorded before the activity acts on it.
 */
package me.garsavio.patient;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class PrivatePatientTextAskClickListener implements View.OnClickListener {
    final PrivatePatientCardActivity activity;
    final PrivatePatientCardActivity$$Processor processor;

    PrivatePatientTextAskClickListener(PrivatePatientCardActivity$$Processor privatePatientCardActivity$$Processor, PrivatePatientCardActivity privatePatientCardActivity) {
        this.processor = privatePatientCardActivity$$Processor;
        this.activity = privatePatientCardActivity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        this.activity.onClickTextAsk(view);
    }
}
