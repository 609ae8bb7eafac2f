/*
 * Handler for the action bar's save text: reports the click to the tracing agent, then runs the
 * activity's save.
 */
package me.garsavio.GarsavioDoctorClient.services.cycle;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class SaveClickListener implements View.OnClickListener {
    final CycleDocSettingActivity activity;

    SaveClickListener(CycleDocSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        this.activity.save();
    }
}
