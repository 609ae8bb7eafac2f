/*
 * Click listener that passes a tap on the group field of AddOrModifyPatientActivity to its
 * onGroupTVClicked handler, after recording the click with NBSEventTrace.
 */
package me.garsavio.patient;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class AddPatientGroupClickListener implements View.OnClickListener {
    final AddOrModifyPatientActivity activity;
    final AddOrModifyPatientActivity$$Processor processor;

    AddPatientGroupClickListener(AddOrModifyPatientActivity$$Processor addOrModifyPatientActivity$$Processor, AddOrModifyPatientActivity addOrModifyPatientActivity) {
        this.processor = addOrModifyPatientActivity$$Processor;
        this.activity = addOrModifyPatientActivity;
    }

    @Override
    public void onClick(View view) {
        // Tracing runs before the handler, so the click is recorded before the handler does
        // anything.
        NBSEventTrace.onClickEvent(view);
        this.activity.onGroupTVClicked(view);
    }
}
