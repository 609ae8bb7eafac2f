/*
 * Sends a tap to onClickMyFansLayout of the RelatedPatientActivity given at construction, together
 * with the tapped view, after NBSEventTrace has recorded the click.
 */
package me.garsavio.patient;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class RelatedPatientFansClickListener implements View.OnClickListener {
    final RelatedPatientActivity activity;
    final RelatedPatientActivity$$Processor processor;

    RelatedPatientFansClickListener(RelatedPatientActivity$$Processor relatedPatientActivity$$Processor, RelatedPatientActivity relatedPatientActivity) {
        this.processor = relatedPatientActivity$$Processor;
        this.activity = relatedPatientActivity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        this.activity.onClickMyFansLayout(view);
    }
}
