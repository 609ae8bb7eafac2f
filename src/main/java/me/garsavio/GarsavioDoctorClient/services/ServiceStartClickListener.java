/*
 * Click listener that logs each click with NBSEventTrace before handing the view to
 * ServicesRegularActivity.onClickServiceStart.
 */
package me.garsavio.GarsavioDoctorClient.services;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ServiceStartClickListener implements View.OnClickListener {
    final ServicesRegularActivity$$Processor processor;
    final ServicesRegularActivity activity;
	ServiceStartClickListener(ServicesRegularActivity$$Processor processor, ServicesRegularActivity activity) {
		this.processor = processor;
        this.activity = activity;
	}
    @Override
    public void onClick(View v) {
        // Tracing comes first, so the click is recorded even if the activity handler throws.
        NBSEventTrace.onClickEvent(v);
        activity.onClickServiceStart(v);
    }
}
