/*
 * Forwards a click on the key content view, passing that view, to onKeyContentClick of the
 * show-or-modify activity, after NBSEventTrace records the click.
 */
package me.garsavio.GarsavioDoctorClient.patient.ehr;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class KeyContentClickListener implements View.OnClickListener {
    final KeyValueEditTextLayoutShowOrModifyActivity$$Processor processor;
    final KeyValueEditTextLayoutShowOrModifyActivity activity;

    KeyContentClickListener(KeyValueEditTextLayoutShowOrModifyActivity$$Processor processor,
            KeyValueEditTextLayoutShowOrModifyActivity activity) {
        this.processor = processor;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        this.activity.onKeyContentClick(view);
    }
}
