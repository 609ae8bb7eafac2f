/*
 * Forwards a click on the weight view, with the clicked view, to the basic info fragment's
 * onWeightClick after NBSEventTrace records the click.
 */
package me.garsavio.GarsavioDoctorClient.patient.ehr;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class WeightClickListener implements View.OnClickListener {
    final BasicInfoFragment$$Processor processor;
    final BasicInfoFragment fragment;

    WeightClickListener(BasicInfoFragment$$Processor processor, BasicInfoFragment fragment) {
        this.processor = processor;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        this.fragment.onWeightClick(view);
    }

}
