/*
 * Click handler for the license image on the license upload screen. It reports the view to
 * NBSEventTrace.onClickEvent, then calls the activity's onLicenseImgClick with the same view. The
 * processor reference is stored next to the activity.
 */
package me.garsavio.GarsavioDoctorClient.common.login;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class LicenseImageClickListener implements View.OnClickListener {

    final RegisterUploadLicenseActivity$$Processor processor;
    final RegisterUploadLicenseActivity activity;

    LicenseImageClickListener(RegisterUploadLicenseActivity$$Processor processor, RegisterUploadLicenseActivity activity) {
        this.processor = processor;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        this.activity.onLicenseImgClick(v);
    }
}
