/*
 * Click listener for a view inside ConfirmDialog. It records the click through the tracing call
 * and then dismisses that dialog.
 */
package me.garsavio.doctorgroup.apply;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ConfirmDialogDismissListener implements View.OnClickListener {
    final ConfirmDialog dialog;

    ConfirmDialogDismissListener(ConfirmDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);

        dialog.dismiss();
    }
}
