/*
 * Closes the search-hospital activity when the attached view is clicked, after reporting the click
 * to the NBS event tracer.
 */
package me.garsavio.GarsavioDoctorClient.common.login;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class CloseClickListener implements View.OnClickListener {
    final SearchHospitalActivity activity;

    CloseClickListener(SearchHospitalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        this.activity.finish();
    }
}
