/*
 * Click handler that records the click with NBSEventTrace and then calls the activity's save
 * method.
 */
package me.garsavio.GarsavioDoctorClient.services.addreg;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class SaveClickListener implements View.OnClickListener {
    final AddRegSettingActivity activity;

    SaveClickListener(AddRegSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        activity.save();
    }
}
