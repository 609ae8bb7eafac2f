/*
 * Confirm button handler for DeletePatientDialog: after recording the click with NBSEventTrace, it
 * asks the dialog's clickOKListener to delete the patient and does not dismiss the dialog itself.
 */
package me.garsavio.patient;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ConfirmDeletePatientClickListener implements View.OnClickListener {

    final DeletePatientDialog dialog;

    ConfirmDeletePatientClickListener(DeletePatientDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        this.dialog.clickOKListener.deletePatient();
    }
}
