/*
 * Click handler for the first license sample on the license upload screen. It reports the view to
 * NBSEventTrace.onClickEvent, then calls the activity's onLicenseDemo1Click with the same view.
 * The processor reference is stored next to the activity.
 */
package me.garsavio.GarsavioDoctorClient.common.login;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class LicenseDemo1ClickListener implements View.OnClickListener {

    final RegisterUploadLicenseActivity$$Processor processor;
    final RegisterUploadLicenseActivity activity;

    LicenseDemo1ClickListener(RegisterUploadLicenseActivity$$Processor processor, RegisterUploadLicenseActivity activity) {
        this.processor = processor;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        this.activity.onLicenseDemo1Click(v);
    }
}
