/*
 * Forwards a tap to onAddNewConsultClicked of PrivatePatientCardActivity, passing the same view
 * on. The click is reported to NBSEventTrace first, so tracing sees it before the handler runs.
 */
package me.garsavio.patient;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class PrivatePatientAddConsultClickListener implements View.OnClickListener {
    final PrivatePatientCardActivity activity;
    final PrivatePatientCardActivity$$Processor processor;

    PrivatePatientAddConsultClickListener(PrivatePatientCardActivity$$Processor privatePatientCardActivity$$Processor, PrivatePatientCardActivity privatePatientCardActivity) {
        this.processor = privatePatientCardActivity$$Processor;
        this.activity = privatePatientCardActivity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        this.activity.onAddNewConsultClicked(view);
    }
}
