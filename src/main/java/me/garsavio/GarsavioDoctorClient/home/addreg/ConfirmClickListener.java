/*
 * Built by the dialog's processor for the confirm view. Each click is reported to NBSEventTrace
 * and then passed to the dialog's confirm, which checks the choice and may dismiss the dialog.
 */
package me.garsavio.GarsavioDoctorClient.home.addreg;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ConfirmClickListener implements View.OnClickListener {
    final AddRegSetTimeDialog$$Processor processor;
    final AddRegSetTimeDialog dialog;

    ConfirmClickListener(AddRegSetTimeDialog$$Processor processor, AddRegSetTimeDialog dialog) {
        this.processor = processor;
        this.dialog = dialog;
    }

    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        this.dialog.confirm(view);
    }
}
