/*
 * Dismisses the given add-hospital dialog when the attached view is clicked, after reporting the
 * click to the NBS event tracer.
 */
package me.garsavio.GarsavioDoctorClient.common.login;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class DismissDialogClickListener implements View.OnClickListener {
    final AddHospitalDialog dialog;

    DismissDialogClickListener(AddHospitalDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        this.dialog.dismiss();
    }
}
