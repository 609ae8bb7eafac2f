/*
 * Reports the click to NBSEventTrace, then calls PhoneProblemSettingActivity.save, the same method
 * ConfirmDialogListener runs on confirm.
 */
package me.garsavio.GarsavioDoctorClient.services.phone;

import android.view.View;
import android.view.View.OnClickListener;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class SaveClickListener implements OnClickListener {
    final PhoneProblemSettingActivity activity;
    
    SaveClickListener(PhoneProblemSettingActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        activity.save();
    }
}
