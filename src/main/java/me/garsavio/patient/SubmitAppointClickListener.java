/*
 * Submit button handler for AppointActivity: it records the click with NBSEventTrace and then
 * hands control to the activity's submitAppoint method.
 */
package me.garsavio.patient;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class SubmitAppointClickListener implements View.OnClickListener {

    final AppointActivity activity;

    SubmitAppointClickListener(AppointActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        this.activity.submitAppoint();
    }
}
