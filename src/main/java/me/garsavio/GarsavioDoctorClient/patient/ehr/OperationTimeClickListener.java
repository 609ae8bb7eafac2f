/*
 * Reports each click on the bound view to NBSEventTrace, then passes that view to the disease
 * history activity's onOperatioTimeClick handler.
 */
package me.garsavio.GarsavioDoctorClient.patient.ehr;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class OperationTimeClickListener implements View.OnClickListener {
    final DiseaseHistoryActivity$$Processor processor;
    final DiseaseHistoryActivity activity;

    OperationTimeClickListener(DiseaseHistoryActivity$$Processor processor, DiseaseHistoryActivity example) {
        this.processor = processor;
        this.activity = example;
    }

    /**
     * Tracing comes before the handler call, so the click is logged even if the handler throws.
     */
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        this.activity.onOperatioTimeClick(v);
    }
}
