/*
 * Cancel button handler for DeletePatientDialog: it records the click with NBSEventTrace and
 * dismisses the dialog without deleting anything.
 */
package me.garsavio.patient;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class CancelDeletePatientClickListener implements View.OnClickListener {

    final DeletePatientDialog dialog;

    CancelDeletePatientClickListener(DeletePatientDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        this.dialog.dismiss();
    }
}
