/*
 * Reports each click on the bound view to NBSEventTrace, then passes that view to the disease
 * history activity's onRemarkClick handler.
 */
package me.garsavio.GarsavioDoctorClient.patient.ehr;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class RemarkClickListener implements View.OnClickListener {
    final DiseaseHistoryActivity$$Processor processor;
    final DiseaseHistoryActivity activity;

    RemarkClickListener(DiseaseHistoryActivity$$Processor processor, DiseaseHistoryActivity example) {
        this.processor = processor;
        this.activity = example;
    }

    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        this.activity.onRemarkClick(v);
    }
}
