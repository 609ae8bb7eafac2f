/*
 * On a click, records the click event, then calls NV.or with the clinic list activity, the value
 * 233, the ClinicLocationActivity class and no extra arguments.
 */
package me.garsavio.GarsavioDoctorClient.home.problems.appoint;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import me.garsavio.G7Annotation.Navigator.NV;

class LocationClickListener
        implements View.OnClickListener {
    final OfflineClinicListMainActivity activity;

    LocationClickListener(OfflineClinicListMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        NV.or(this.activity, Integer.valueOf(233), ClinicLocationActivity.class, new Object[0]);
    }
}
