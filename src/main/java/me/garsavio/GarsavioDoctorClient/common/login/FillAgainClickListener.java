/*
 * Click handler for the fill-again control of the registration status screen. It reports the view
 * to NBSEventTrace.onClickEvent first, then calls the activity's onFillAgainClick with it. The
 * processor reference is kept alongside the activity.
 */
package me.garsavio.GarsavioDoctorClient.common.login;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class FillAgainClickListener implements View.OnClickListener {

    final RegisterStatusActivity$$Processor processor;
    final RegisterStatusActivity activity;

    FillAgainClickListener(RegisterStatusActivity$$Processor processor, RegisterStatusActivity activity) {
        this.processor = processor;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        this.activity.onFillAgainClick(v);
    }
}
