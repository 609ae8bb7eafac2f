/*
 * Forwards a click to the inquiry detail activity's onRejectButtonClick, holding both that
 * activity and the processor that created the listener.
 */
package me.garsavio.GarsavioDoctorClient.services.video;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class RejectClickListener implements android.view.View.OnClickListener {

    final me.garsavio.GarsavioDoctorClient.services.video.VideoInquiryDetailActivity$$Processor processor;
    final me.garsavio.GarsavioDoctorClient.services.video.VideoInquiryDetailActivity activity;

    RejectClickListener(me.garsavio.GarsavioDoctorClient.services.video.VideoInquiryDetailActivity$$Processor processor, me.garsavio.GarsavioDoctorClient.services.video.VideoInquiryDetailActivity videoindetail) {
        this.processor = processor;
        activity = videoindetail;
    }

    @Override
    public void onClick(View view) {
        // The click is reported to NBSEventTrace first, then the activity's handler receives the
        // same view.
        NBSEventTrace.onClickEvent(view);
        activity.onRejectButtonClick(view);
    }
}
