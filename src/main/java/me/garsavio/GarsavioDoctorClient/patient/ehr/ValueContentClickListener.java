/*
 * Forwards a click on the value content view, passing that view, to onValueContentClick of the
 * show-or-modify activity once NBSEventTrace has recorded the click.
 */
package me.garsavio.GarsavioDoctorClient.patient.ehr;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ValueContentClickListener implements View.OnClickListener {
    final KeyValueEditTextLayoutShowOrModifyActivity$$Processor processor;
    final KeyValueEditTextLayoutShowOrModifyActivity activity;

    ValueContentClickListener(KeyValueEditTextLayoutShowOrModifyActivity$$Processor processor,
            KeyValueEditTextLayoutShowOrModifyActivity activity) {
        this.processor = processor;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        this.activity.onValueContentClick(view);
    }
}
