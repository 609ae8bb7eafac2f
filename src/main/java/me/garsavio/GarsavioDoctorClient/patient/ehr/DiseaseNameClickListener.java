/*
 * Forwards clicks on a disease-name view to DiseaseHistoryActivity.onDiseaseNameClick, passing the
 * clicked view through unchanged.
 */
package me.garsavio.GarsavioDoctorClient.patient.ehr;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class DiseaseNameClickListener implements View.OnClickListener {
    final DiseaseHistoryActivity$$Processor processor;
    final DiseaseHistoryActivity activity;

    DiseaseNameClickListener(
            DiseaseHistoryActivity$$Processor processor,
            DiseaseHistoryActivity activity) {
        this.processor = processor;
        this.activity = activity;
    }

    @Override
    public void onClick(View p) {
        // The tracer records the click first, so the event is logged even if the activity handler
        // then throws.
        NBSEventTrace.onClickEvent(p);
        activity.onDiseaseNameClick(p);
    }
}
