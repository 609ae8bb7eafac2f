/*
 * Click handler for the login screen that records each tap with the NetworkBench event tracer,
 * then passes the clicked view to the activity's loginSubmitClicked method.
 */
package me.garsavio.GarsavioDoctorClient.common.login;

import android.view.View;

class LoginSubmitListener implements android.view.View.OnClickListener {
    final LoginActivity$$Processor processor;

    LoginSubmitListener(LoginActivity$$Processor loginactivity$$processor, LoginActivity loginactivity) {
        super();
        processor = loginactivity$$processor;
        activity = loginactivity;
    }

    @Override
    public void onClick(View view) {
        // Tracing comes first, so the tap is recorded even if the submit handler throws.
        com.networkbench.agent.impl.instrumentation.NBSEventTrace.onClickEvent(view);
        activity.loginSubmitClicked(view);
    }

    final LoginActivity activity;
}
