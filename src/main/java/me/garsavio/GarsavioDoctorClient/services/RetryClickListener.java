/*
 * Reloads the schedule when the error view is tapped; showError installs it after a failed load.
 */
package me.garsavio.GarsavioDoctorClient.services;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class RetryClickListener implements View.OnClickListener
{
    final BaseTimeSettingActivity activity;

    RetryClickListener(final BaseTimeSettingActivity activity) {
        super();
        this.activity = activity;
    }

    public void onClick(final View view) {
        NBSEventTrace.onClickEvent(view);
        this.activity.loadData();
    }
}
