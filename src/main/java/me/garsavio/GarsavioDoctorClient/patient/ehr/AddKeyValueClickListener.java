/*
 * Forwards a click to addKeyValueItem on the add activity it was built with, after NBSEventTrace
 * records the click.
 */
package me.garsavio.GarsavioDoctorClient.patient.ehr;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class AddKeyValueClickListener implements View.OnClickListener {
    final KeyValueEditTextLayoutAddActivity activity;

    AddKeyValueClickListener(KeyValueEditTextLayoutAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        activity.addKeyValueItem();
    }
}
