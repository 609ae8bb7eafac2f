/*
 * Click handler built with an AddRegSettingActivity processor and activity; it records the click
 * with NBSEventTrace and passes the clicked view to the activity's onClickTimeSet.
 */
package me.garsavio.GarsavioDoctorClient.services.addreg;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class TimeSetClickListener implements View.OnClickListener {
    final AddRegSettingActivity$$Processor processor;
    final AddRegSettingActivity activity;

    TimeSetClickListener(AddRegSettingActivity$$Processor processor, AddRegSettingActivity activity) {
        this.processor = processor;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        activity.onClickTimeSet(v);
    }
}
