/*
 * Handles the OK tap on a call-patient dialog by passing the captured contact's ehrID to the
 * dialog's clickOKListener, then closing the dialog.
 */
package me.garsavio.unlimit.fragment;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import me.garsavio.chat.model2.FamilyContact;

class CallPatientClickListener implements View.OnClickListener {
    final CallPatientFamilyDialog dialog;
    final FamilyContact patient;

    CallPatientClickListener(CallPatientFamilyDialog dialog, FamilyContact patient) {
        this.dialog = dialog;
        this.patient = patient;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // The dialog's clickOKListener must be set before this tap, and it runs before dismiss so
        // the call starts while the dialog is still attached.
        dialog.clickOKListener.gotoCallPatient(patient.ehrID);
        dialog.dismiss();
    }
}
