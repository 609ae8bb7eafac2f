/*
 * Reports each click to NBSEventTrace.onClickEvent, then passes the clicked view to
 * MySettingEntryActivity.logout. Because the report runs first, tracing records the click even if
 * the logout handler throws.
 */
package me.garsavio.GarsavioDoctorClient.my.settings;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class LogoutClickListener implements View.OnClickListener {
    final MySettingEntryActivity$$Processor processor;
    final MySettingEntryActivity activity;

    LogoutClickListener(MySettingEntryActivity$$Processor processor, MySettingEntryActivity activity) {
        this.processor = processor;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        activity.logout(v);
    }
}
