/*
 * Click handler for one clinic row in AppointActivity's clinic popup. It shows the clinic's name
 * in mClinicListView, closes the popup and stores the entry in the activity's mCurrent field.
 */
package me.garsavio.patient;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import me.garsavio.support.clinic.ClinicSettings;

class ClinicItemClickListener implements View.OnClickListener {

    final AppointActivity activity;
    final ClinicSettings.ClinicEntry clinic;

    ClinicItemClickListener(AppointActivity activity, ClinicSettings.ClinicEntry clinic) {
        this.activity = activity;
        this.clinic = clinic;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        this.activity.mClinicListView.setText(this.clinic.name);
        // The null check lets the selection still be applied when no popup window is held by the
        // activity.
        if (this.activity.mClinicPopupWindow != null)
            this.activity.mClinicPopupWindow.dismiss();
        this.activity.mCurrent = this.clinic;
    }
}
