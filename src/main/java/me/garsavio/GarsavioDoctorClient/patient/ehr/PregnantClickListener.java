/*
 * Passes clicks on the pregnancy row to BasicInfoFragment.onPregnantClick after reporting them to
 * the tracer.
 */
package me.garsavio.GarsavioDoctorClient.patient.ehr;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class PregnantClickListener implements View.OnClickListener {
    final BasicInfoFragment$$Processor processor;
    final BasicInfoFragment fragment;

    PregnantClickListener(BasicInfoFragment$$Processor processor, BasicInfoFragment fragment) {
        this.processor = processor;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View p) {
        // The click is reported before the handler runs, so it is recorded even if the handler
        // fails.
        NBSEventTrace.onClickEvent(p);
        fragment.onPregnantClick(p);
    }
}
