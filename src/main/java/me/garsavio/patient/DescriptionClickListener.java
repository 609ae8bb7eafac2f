/*
 * Click listener that records the click with NBSEventTrace and passes the view to
 * BasePatientCardActivity.onDescriptionClicked; the processor field is held alongside the
 * activity, but onClick never reads it.
 */
package me.garsavio.patient;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class DescriptionClickListener implements View.OnClickListener {

    final BasePatientCardActivity$$Processor processor;
    final BasePatientCardActivity activity;

    DescriptionClickListener(BasePatientCardActivity$$Processor processor, BasePatientCardActivity activity) {
        this.processor = processor;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        activity.onDescriptionClicked(view);
    }
}
