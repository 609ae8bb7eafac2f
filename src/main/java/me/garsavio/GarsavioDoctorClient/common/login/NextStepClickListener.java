/*
 * Click handler for the next-step button of the registration info screen. It reports the view to
 * NBSEventTrace.onClickEvent, then calls the activity's onNextStepClick with it. The processor
 * reference is kept alongside the activity.
 */
package me.garsavio.GarsavioDoctorClient.common.login;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class NextStepClickListener implements View.OnClickListener {

    final RegisterInfoActivity$$Processor processor;
    final RegisterInfoActivity activity;

    NextStepClickListener(RegisterInfoActivity$$Processor processor, RegisterInfoActivity activity) {
        this.processor = processor;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        this.activity.onNextStepClick(v);
    }
}
