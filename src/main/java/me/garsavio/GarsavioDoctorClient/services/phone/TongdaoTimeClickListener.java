/*
 * Forwards a click to PhoneProblemSettingActivity.onTongdaoGonghuaClickTimeSet after reporting it
 * to NBSEventTrace. The processor is held but never used here.
 */
package me.garsavio.GarsavioDoctorClient.services.phone;

import android.view.View;
import android.view.View.OnClickListener;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class TongdaoTimeClickListener implements OnClickListener {
    final PhoneProblemSettingActivity$$Processor processor;
    final PhoneProblemSettingActivity activity;
    
    TongdaoTimeClickListener(PhoneProblemSettingActivity$$Processor processor, PhoneProblemSettingActivity activity){
        this.processor = processor;
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        activity.onTongdaoGonghuaClickTimeSet(v);
    }
}
