/*
 * Routes a click on the view it is attached to into RegisterActivity.onSubmit, reporting the click
 * to NBSEventTrace first.
 */
package me.garsavio.GarsavioDoctorClient.common.login;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class RegisterSubmitClickListener implements View.OnClickListener {
    final RegisterActivity$$Processor processor;
    final RegisterActivity activity;

    RegisterSubmitClickListener(RegisterActivity$$Processor processor, RegisterActivity activity) {
        this.processor = processor;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Tracing before the handler records the click even if the handler throws.
        NBSEventTrace.onClickEvent(v);
        activity.onSubmit(v);
    }
}
