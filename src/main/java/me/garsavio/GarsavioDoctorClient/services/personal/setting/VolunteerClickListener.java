/*
 * Delegates clicks to ServicesFragment.onClickVolunteer once NBSEventTrace has recorded them,
 * passing the clicked view unchanged.
 */
package me.garsavio.GarsavioDoctorClient.services.personal.setting;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class VolunteerClickListener implements View.OnClickListener {
    final ServicesFragment$$Processor processor;
    final ServicesFragment fragment;

    VolunteerClickListener(ServicesFragment$$Processor processor, ServicesFragment servicesFragment) {
        this.processor = processor;
        this.fragment = servicesFragment;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        this.fragment.onClickVolunteer(view);
    }
}
