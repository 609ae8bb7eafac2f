/*
 * Reports each click to NBSEventTrace.onClickEvent, then passes the clicked view to
 * MySettingEntryActivity.viewPrlbemTemplateList. Because the report runs first, tracing records
 * the click even if the handler throws.
 */
package me.garsavio.GarsavioDoctorClient.my.settings;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ViewTemplateListClickListener implements View.OnClickListener {
    final MySettingEntryActivity$$Processor processor;
    final MySettingEntryActivity activity;

    ViewTemplateListClickListener(MySettingEntryActivity$$Processor processor, MySettingEntryActivity activity) {
        this.processor = processor;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        activity.viewPrlbemTemplateList(v);
    }
}
