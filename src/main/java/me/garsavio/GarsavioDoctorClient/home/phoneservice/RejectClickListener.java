/*
 * Submit handler set on the reject screen's action bar text. It reports the click to
 * NBSEventTrace, then calls onSubmitClicked, which checks the reason before sending anything.
 */
package me.garsavio.GarsavioDoctorClient.home.phoneservice;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class RejectClickListener implements View.OnClickListener {
    final PhoneServiceRejectActivity activity;

    RejectClickListener(PhoneServiceRejectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        activity.onSubmitClicked();
    }
}
