/*
 * Forwards a tap on the location dialog's OK view to onOKClick after recording it as a click event
 * with the tracing agent.
 */
package me.garsavio.GarsavioDoctorClient.common.widget;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class OkClickListener implements View.OnClickListener {

    final SelectLocationDialog$$Processor processor;
    final SelectLocationDialog dialog;

    OkClickListener(SelectLocationDialog$$Processor processor, SelectLocationDialog dialog) {
        this.processor = processor;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        dialog.onOKClick(view);
    }
}
