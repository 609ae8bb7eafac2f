/*
 * Forwards a click on the upload control to RegisterUploadLicensePicActivity's onUploadClick,
 * after reporting the click to the NBS event tracer.
 */
package me.garsavio.GarsavioDoctorClient.common.login;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class UploadClickListener implements View.OnClickListener {
    final RegisterUploadLicensePicActivity$$Processor processor;
    final RegisterUploadLicensePicActivity activity;
    UploadClickListener(RegisterUploadLicensePicActivity$$Processor processor, RegisterUploadLicensePicActivity activity) {
        this.processor = processor;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        this.activity.onUploadClick(view);
    }
}
