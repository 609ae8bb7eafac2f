/*
 * Forwards a click to the disease history activity's add-or-update action, after first reporting
 * the click to NBSEventTrace instrumentation.
 */
package me.garsavio.GarsavioDoctorClient.patient.ehr;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class AddOrUpdateClickListener implements View.OnClickListener {
    final DiseaseHistoryActivity activity;

    AddOrUpdateClickListener(DiseaseHistoryActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        this.activity.addOrUpdateDiseaseHistory();
    }
}
