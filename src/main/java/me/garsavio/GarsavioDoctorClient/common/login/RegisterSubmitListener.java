/*
 * Click handler for the registration screen that records each tap with the NetworkBench event
 * tracer, then passes the clicked view to the register activity's onSubmit method.
 */
package me.garsavio.GarsavioDoctorClient.common.login;

import android.view.View;

class RegisterSubmitListener implements android.view.View.OnClickListener {
    final RegisterActivity$$Processor processor;

    RegisterSubmitListener(RegisterActivity$$Processor registeractivity$$processor, RegisterActivity registeractivity) {
        super();
        processor = registeractivity$$processor;
        activity = registeractivity;
    }

    @Override
    public void onClick(View view) {
        // Tracing runs first, so the tap is recorded even if onSubmit throws.
        com.networkbench.agent.impl.instrumentation.NBSEventTrace.onClickEvent(view);
        activity.onSubmit(view);
    }

    final RegisterActivity activity;
}
