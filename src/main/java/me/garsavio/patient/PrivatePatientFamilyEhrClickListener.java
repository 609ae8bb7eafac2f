/*
 * After reporting the click to NBSEventTrace, calls NV.o with the activity, FamilyEhrListActivity,
 * and the activity's mPatientID under the key "ARG_ID". The ID is read at click time, not when the
 * listener is built.
 */
package me.garsavio.patient;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import me.garsavio.G7Annotation.Navigator.NV;

class PrivatePatientFamilyEhrClickListener implements View.OnClickListener {
    final PrivatePatientCardActivity activity;

    PrivatePatientFamilyEhrClickListener(PrivatePatientCardActivity privatePatientCardActivity) {
        this.activity = privatePatientCardActivity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        NV.o(this.activity, FamilyEhrListActivity.class, "ARG_ID", this.activity.mPatientID);
    }
}
