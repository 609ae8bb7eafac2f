/*
 * Forwards a click to TongdaoGonghuaInquiryDetailActivity.onRejectButtonClick, reporting it to
 * NBSEventTrace first. The stored processor is not read in this class.
 */
package me.garsavio.GarsavioDoctorClient.services.phone;

import android.view.View;
import android.view.View.OnClickListener;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class RejectClickListener implements OnClickListener {
    final TongdaoGonghuaInquiryDetailActivity$$Processor processor;
    final TongdaoGonghuaInquiryDetailActivity activity;
    
    RejectClickListener(TongdaoGonghuaInquiryDetailActivity$$Processor processor, TongdaoGonghuaInquiryDetailActivity activity){
        this.processor = processor;
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        activity.onRejectButtonClick(v);
    }
}
