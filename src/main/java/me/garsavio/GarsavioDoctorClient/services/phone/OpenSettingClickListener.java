/*
 * Click handler for PhoneProblemListActivity. It reports the click to NBSEventTrace, then calls
 * NV.o with the activity and PhoneProblemSettingActivity.class.
 */
package me.garsavio.GarsavioDoctorClient.services.phone;

import android.view.View;
import android.view.View.OnClickListener;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import me.garsavio.G7Annotation.Navigator.NV;

class OpenSettingClickListener implements OnClickListener {
    final PhoneProblemListActivity activity;
    
    OpenSettingClickListener(PhoneProblemListActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        NV.o(activity, PhoneProblemSettingActivity.class);
    }
}
