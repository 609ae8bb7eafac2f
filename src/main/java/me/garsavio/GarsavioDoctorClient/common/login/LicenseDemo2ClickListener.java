/*
 * Click handler for the second license sample on the license upload screen. It reports the view to
 * NBSEventTrace.onClickEvent, then calls the activity's onLicenseDemo2Click with the same view.
 * The processor reference is stored next to the activity.
 */
package me.garsavio.GarsavioDoctorClient.common.login;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class LicenseDemo2ClickListener implements View.OnClickListener {

    final RegisterUploadLicenseActivity$$Processor processor;
    final RegisterUploadLicenseActivity activity;

    LicenseDemo2ClickListener(RegisterUploadLicenseActivity$$Processor processor, RegisterUploadLicenseActivity activity) {
        this.processor = processor;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        this.activity.onLicenseDemo2Click(v);
    }
}
