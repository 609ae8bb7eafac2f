/*
 * Forwards a click on the location view to the activity's onLocationClick handler, after reporting
 * the click to the NBS event tracer.
 */
package me.garsavio.GarsavioDoctorClient.common.login;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class LocationClickListener implements View.OnClickListener {
    final SearchHospitalActivity activity;
    final SearchHospitalActivity$$Processor processor;
    LocationClickListener(SearchHospitalActivity$$Processor processor, SearchHospitalActivity activity) {
        this.processor = processor;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        this.activity.onLocationClick(view);
    }
}
