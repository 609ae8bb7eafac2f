/*
 * Click handler for the action bar's save text in AddRegTimeSettingActivity; it records the click
 * and calls saveTimeSetting, which checks the slots and posts them.
 */
package me.garsavio.GarsavioDoctorClient.services.addreg;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class SaveTimeClickListener implements View.OnClickListener {
    final AddRegTimeSettingActivity activity;

    SaveTimeClickListener(AddRegTimeSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        activity.saveTimeSetting();
    }
}
