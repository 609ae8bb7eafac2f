/*
 * Click listener that first records the click with the NBS event tracer, then dismisses the clinic
 * dialog it was built with.
 */
package me.garsavio.support.utils;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ClinicDialogDismissListener implements View.OnClickListener{

    final CYClinicDialog dialog;

     ClinicDialogDismissListener(CYClinicDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        dialog.dismiss();
    }
}
