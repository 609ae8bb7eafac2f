/*
 * Click listener that reports each click to NBSEventTrace and then hands the clicked view to the
 * basic info fragment's age layout handler, onAgeLayoutClick.
 */
package me.garsavio.GarsavioDoctorClient.patient.ehr;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class AgeLayoutClickListener implements View.OnClickListener {
    final BasicInfoFragment$$Processor processor;
    final BasicInfoFragment fragment;

    AgeLayoutClickListener(BasicInfoFragment$$Processor processor, BasicInfoFragment example) {
        this.processor = processor;
        this.fragment = example;
    }

    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        this.fragment.onAgeLayoutClick(v);
    }
}
