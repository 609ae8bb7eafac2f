/*
 * Passes a click to NormalPatientCardToAddActivity.onAddToByPatientClick after tracing it;
 * AddToByPatientClickListener reaches the same activity method, so both bindings behave
 * identically.
 */
package me.garsavio.patient;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class AddToByPatientButtonClickListener implements View.OnClickListener {
    final NormalPatientCardToAddActivity activity;
    final NormalPatientCardToAddActivity$$Processor processor;

    AddToByPatientButtonClickListener(final  NormalPatientCardToAddActivity$$Processor processor, final NormalPatientCardToAddActivity activity) {
        this.processor = processor;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        activity.onAddToByPatientClick(v);
    }
}
