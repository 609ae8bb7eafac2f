/*
 * Forwards a tap on the location dialog's cancel view to onCancelClick after recording it as a
 * click event with the tracing agent; it keeps the processor that created it alongside the dialog.
 */
package me.garsavio.GarsavioDoctorClient.common.widget;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class CancelClickListener implements View.OnClickListener {

    final SelectLocationDialog$$Processor processor;
    final SelectLocationDialog dialog;

    CancelClickListener(SelectLocationDialog$$Processor processor, SelectLocationDialog dialog) {
        this.processor = processor;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        dialog.onCancelClick(view);
    }
}
