/*
 * Routes a click on the view it is attached to into LoginActivity.forgotPsw, reporting the click
 * to NBSEventTrace first.
 */
package me.garsavio.GarsavioDoctorClient.common.login;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ForgotPasswordClickListener implements View.OnClickListener {
    final LoginActivity$$Processor processor;
    final LoginActivity activity;

    ForgotPasswordClickListener(LoginActivity$$Processor processor, LoginActivity activity) {
        this.processor = processor;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Tracing before the handler records the click even if the handler throws.
        NBSEventTrace.onClickEvent(v);
        activity.forgotPsw(v);
    }
}
