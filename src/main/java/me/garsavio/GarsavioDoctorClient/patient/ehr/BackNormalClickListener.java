/*
 * Reports each click on the bound view to NBSEventTrace, then passes that view to the disease
 * history activity's onBackNormalClick handler.
 */
package me.garsavio.GarsavioDoctorClient.patient.ehr;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class BackNormalClickListener implements View.OnClickListener {
    final DiseaseHistoryActivity$$Processor processor;
    final DiseaseHistoryActivity activity;

    BackNormalClickListener(DiseaseHistoryActivity$$Processor processor, DiseaseHistoryActivity example) {
        this.processor = processor;
        this.activity = example;
    }

    /**
     * The trace call runs before the handler, so the click is recorded even if the handler throws.
     */
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        this.activity.onBackNormalClick(v);
    }
}
