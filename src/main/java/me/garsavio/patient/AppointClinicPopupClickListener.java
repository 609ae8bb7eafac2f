/*
 * Click listener that records the click with NBSEventTrace and then forwards the view to
 * AppointActivity.onClickClinicPopup; the processor reference is kept but onClick never reads it.
 */
package me.garsavio.patient;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class AppointClinicPopupClickListener implements View.OnClickListener {

    final AppointActivity$$Processor processor;
    final AppointActivity activity;

    AppointClinicPopupClickListener(AppointActivity$$Processor processor, AppointActivity activity) {
        this.processor = processor;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        this.activity.onClickClinicPopup(view);
    }
}
