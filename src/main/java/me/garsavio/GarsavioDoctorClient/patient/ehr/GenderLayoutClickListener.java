/*
 * Sends a click on the gender layout to BasicInfoFragment.onGenderLayoutClick after reporting it
 * to NBSEventTrace. It also keeps the BasicInfoFragment$$Processor passed to its constructor.
 */
package me.garsavio.GarsavioDoctorClient.patient.ehr;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class GenderLayoutClickListener implements View.OnClickListener {

    final BasicInfoFragment$$Processor processor;
    final BasicInfoFragment fragment;

    GenderLayoutClickListener(BasicInfoFragment$$Processor paramBasicInfoFragment$$Processor, BasicInfoFragment paramBasicInfoFragment) {
        processor = paramBasicInfoFragment$$Processor;
        fragment = paramBasicInfoFragment;
    }

    public void onClick(View paramView) {
        // Only the fragment reference is used when the click is handled.
        NBSEventTrace.onClickEvent(paramView);
        fragment.onGenderLayoutClick(paramView);
    }
}
