/*
 * Starts the save when the action bar's save text is tapped, after recording the click with the
 * NBSEventTrace instrumentation.
 */
package me.garsavio.GarsavioDoctorClient.services;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class SaveClickListener implements View.OnClickListener
{
    final BaseTimeSettingActivity activity;

    SaveClickListener(final BaseTimeSettingActivity activity) {
        super();
        this.activity = activity;
    }

    public void onClick(final View view) {
        NBSEventTrace.onClickEvent(view);
        this.activity.saveTimeSetting();
    }
}
