/*
 * Reports each click on the bound view to NBSEventTrace, then passes that view to the disease
 * history activity's onCurrentStatusClick handler.
 */
package me.garsavio.GarsavioDoctorClient.patient.ehr;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class CurrentStatusClickListener implements View.OnClickListener {
    final DiseaseHistoryActivity$$Processor processor;
    final DiseaseHistoryActivity activity;

    CurrentStatusClickListener(DiseaseHistoryActivity$$Processor processor, DiseaseHistoryActivity example) {
        this.processor = processor;
        this.activity = example;
    }

    /**
     * The trace call comes first, so the click is recorded even when the handler fails.
     */
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        this.activity.onCurrentStatusClick(v);
    }
}
