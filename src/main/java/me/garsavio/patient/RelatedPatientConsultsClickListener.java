/*
 * Forwards a tap to onClickMyConsultsLayout of RelatedPatientActivity with the tapped view. The
 * click is reported to NBSEventTrace beforehand, so tracing comes before the handler.
 */
package me.garsavio.patient;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class RelatedPatientConsultsClickListener implements View.OnClickListener {
    final RelatedPatientActivity activity;
    final RelatedPatientActivity$$Processor processor;

    RelatedPatientConsultsClickListener(RelatedPatientActivity$$Processor relatedPatientActivity$$Processor, RelatedPatientActivity relatedPatientActivity) {
        this.processor = relatedPatientActivity$$Processor;
        this.activity = relatedPatientActivity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        this.activity.onClickMyConsultsLayout(view);
    }
}
