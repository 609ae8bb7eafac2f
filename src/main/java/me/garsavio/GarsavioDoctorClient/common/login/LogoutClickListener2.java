/*
 * Calls the web activity's loginOut when the attached view is clicked, after reporting the click
 * to the NBS event tracer.
 */
package me.garsavio.GarsavioDoctorClient.common.login;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class LogoutClickListener2 implements View.OnClickListener {
    final GarsavioWapActivity activity;

    LogoutClickListener2(GarsavioWapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        this.activity.loginOut();
    }
}
