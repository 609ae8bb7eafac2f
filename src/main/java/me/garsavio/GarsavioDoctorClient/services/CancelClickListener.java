/*
 * Forwards a tap on the dialog's cancel button to the dialog's onClickCancel, after recording the
 * click with the NBSEventTrace instrumentation.
 */
package me.garsavio.GarsavioDoctorClient.services;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class CancelClickListener implements View.OnClickListener
{
    final CommonCustomDialog dialog;
    final CommonCustomDialog$$Processor processor;

    CancelClickListener(final CommonCustomDialog$$Processor processor, final CommonCustomDialog dialog) {
        super();
        this.processor = processor;
        this.dialog = dialog;
    }

    public void onClick(final View view) {
        NBSEventTrace.onClickEvent(view);
        this.dialog.onClickCancel(view);
    }
}
