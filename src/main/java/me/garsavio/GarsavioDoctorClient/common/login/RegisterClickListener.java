/*
 * Routes a click on the view it is attached to into LoginActivity.buttonClicked, reporting the
 * click to NBSEventTrace first.
 */
package me.garsavio.GarsavioDoctorClient.common.login;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class RegisterClickListener implements View.OnClickListener {
    final LoginActivity$$Processor processor;
    final LoginActivity activity;

    RegisterClickListener(LoginActivity$$Processor processor, LoginActivity activity) {
        this.processor = processor;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The clicked view is passed on, so buttonClicked can tell which button fired.
        NBSEventTrace.onClickEvent(v);
        activity.buttonClicked(v);
    }
}
