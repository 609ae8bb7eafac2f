/*
 * Click listener that reports the tap to NBSEventTrace and then calls
 * ServicesFragment.onClickPointProblem with the view, so the fragment owns the behaviour.
 */
package me.garsavio.GarsavioDoctorClient.services.personal.setting;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class PointProblemClickListener implements View.OnClickListener {
    final ServicesFragment$$Processor processor;
    final ServicesFragment fragment;

    PointProblemClickListener(ServicesFragment$$Processor processor, ServicesFragment servicesFragment) {
        this.processor = processor;
        this.fragment = servicesFragment;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        this.fragment.onClickPointProblem(view);
    }
}
