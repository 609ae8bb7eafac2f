/*
 * Click handler that records the click and passes the view to
 * ClinicDetailLocationActivity.onLocateClicked, where the locating is done. It holds the
 * activity's processor object alongside the activity.
 */
package me.garsavio.GarsavioDoctorClient.services.personal.setting;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class LocateClickListener implements View.OnClickListener {
    final ClinicDetailLocationActivity$$Processor processor;
    final ClinicDetailLocationActivity activity;

    LocateClickListener(ClinicDetailLocationActivity$$Processor processor, ClinicDetailLocationActivity clinicDetailLocationActivity) {
        this.processor = processor;
        this.activity = clinicDetailLocationActivity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        this.activity.onLocateClicked(view);
    }
}
