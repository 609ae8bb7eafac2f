/*
 * Click handler for the previous-step button on the license upload screen. It reports the view to
 * NBSEventTrace.onClickEvent, then calls the activity's onPreviousStepClick with the same view.
 * The processor reference is stored next to the activity.
 */
package me.garsavio.GarsavioDoctorClient.common.login;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class PreviousStepClickListener implements View.OnClickListener {

    final RegisterUploadLicenseActivity$$Processor processor;
    final RegisterUploadLicenseActivity activity;

    PreviousStepClickListener(RegisterUploadLicenseActivity$$Processor processor, RegisterUploadLicenseActivity activity) {
        this.processor = processor;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        this.activity.onPreviousStepClick(v);
    }
}
