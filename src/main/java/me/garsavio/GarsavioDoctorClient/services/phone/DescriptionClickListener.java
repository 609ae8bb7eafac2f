/*
 * Forwards a click to PhoneProblemSettingActivity.onDescriptionClicked after reporting it through
 * NBSEventTrace. The processor reference is stored but never read in this class.
 */
package me.garsavio.GarsavioDoctorClient.services.phone;

import android.view.View;
import android.view.View.OnClickListener;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class DescriptionClickListener implements OnClickListener {

    final PhoneProblemSettingActivity$$Processor processor;
    final PhoneProblemSettingActivity activity;
    
    DescriptionClickListener(PhoneProblemSettingActivity$$Processor processor, PhoneProblemSettingActivity activity){
        this.processor = processor;
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        // The click is reported before the handler runs, so it is recorded whatever the handler
        // then does.
        NBSEventTrace.onClickEvent(v);
        activity.onDescriptionClicked(v);
    }
}
