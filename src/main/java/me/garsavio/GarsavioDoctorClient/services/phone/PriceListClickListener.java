/*
 * Forwards a click to PhoneProblemSettingActivity.onClickPriceList after reporting it to
 * NBSEventTrace. The processor reference is kept but not used here.
 */
package me.garsavio.GarsavioDoctorClient.services.phone;

import android.view.View;
import android.view.View.OnClickListener;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class PriceListClickListener implements OnClickListener {
    final PhoneProblemSettingActivity$$Processor processor;
    final PhoneProblemSettingActivity activity;
    
    PriceListClickListener(PhoneProblemSettingActivity$$Processor processor, PhoneProblemSettingActivity activity){
        this.processor = processor;
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        activity.onClickPriceList(v);
    }
}
