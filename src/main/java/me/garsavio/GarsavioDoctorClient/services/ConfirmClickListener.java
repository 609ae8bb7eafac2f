/*
 * Forwards a tap on the dialog's confirm button to the dialog's onClickConfirm, after recording
 * the click with the NBSEventTrace instrumentation.
 */
package me.garsavio.GarsavioDoctorClient.services;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ConfirmClickListener implements View.OnClickListener
{
    final CommonCustomDialog$$Processor processor;
    final CommonCustomDialog dialog;

    ConfirmClickListener(final CommonCustomDialog$$Processor processor, final CommonCustomDialog dialog) {
        super();
        this.processor = processor;
        this.dialog = dialog;
    }

    public void onClick(final View view) {
        NBSEventTrace.onClickEvent(view);
        this.dialog.onClickConfirm(view);
    }
}
