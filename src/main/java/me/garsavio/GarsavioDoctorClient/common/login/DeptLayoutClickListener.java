/*
 * Click handler for the department row of the registration info screen. It first reports the view
 * to NBSEventTrace.onClickEvent, then calls the activity's onDeptLayoutClick with the same view.
 */
package me.garsavio.GarsavioDoctorClient.common.login;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class DeptLayoutClickListener implements View.OnClickListener {

    final RegisterInfoActivity$$Processor processor;
    final RegisterInfoActivity activity;

    DeptLayoutClickListener(RegisterInfoActivity$$Processor processor, RegisterInfoActivity activity) {
        this.processor = processor;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        this.activity.onDeptLayoutClick(v);
    }
}
