/*
 * Forwards clicks on a city view to ClinicLocationSearchActivity.onCityClicked, first reporting
 * each click to NBSEventTrace. The processor passed in is only stored next to the activity.
 */
package me.garsavio.GarsavioDoctorClient.services.personal.setting;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ClinicLocationCityClickListener implements View.OnClickListener {

    ClinicLocationCityClickListener(ClinicLocationSearchActivity$$Processor processor, ClinicLocationSearchActivity activity) {
        this.processor = processor;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The trace call runs before the activity handler, so the click is recorded even if the
        // handler throws.
        NBSEventTrace.onClickEvent(view);
        this.activity.onCityClicked(view);
    }

    final ClinicLocationSearchActivity activity;
    final ClinicLocationSearchActivity$$Processor processor;
}
