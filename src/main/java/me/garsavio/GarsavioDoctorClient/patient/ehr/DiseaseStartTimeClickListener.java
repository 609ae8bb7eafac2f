/*
 * Forwards clicks on a disease start-time view to DiseaseHistoryActivity.onDiseaseStartTimeClick,
 * passing the same view along.
 */
package me.garsavio.GarsavioDoctorClient.patient.ehr;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class DiseaseStartTimeClickListener implements View.OnClickListener {
    final DiseaseHistoryActivity$$Processor processor;
    final DiseaseHistoryActivity activity;

    DiseaseStartTimeClickListener(
            DiseaseHistoryActivity$$Processor processor,
            DiseaseHistoryActivity activity) {
        this.processor = processor;
        this.activity = activity;
    }

    @Override
    public void onClick(View p) {
        // Tracing comes before the handler, so the click is recorded even if the activity code
        // throws.
        NBSEventTrace.onClickEvent(p);
        activity.onDiseaseStartTimeClick(p);
    }
}
