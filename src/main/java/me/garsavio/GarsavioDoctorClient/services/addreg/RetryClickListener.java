/*
 * Click handler that showError sets on the empty view; it records the click and calls loadData,
 * which sends the time request again.
 */
package me.garsavio.GarsavioDoctorClient.services.addreg;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class RetryClickListener implements View.OnClickListener {
    final AddRegTimeSettingActivity activity;

    RetryClickListener(AddRegTimeSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        activity.loadData();
    }
}
