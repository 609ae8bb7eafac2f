/*
 * Share button handler for TodayNewsEntryActivity: after tracing the click with NBSEventTrace, it
 * calls onShare, which is package-private and so reachable from this class.
 */
package me.garsavio.GarsavioDoctorClient.my.others;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class TodayNewsShareClickListener implements View.OnClickListener {
    final TodayNewsEntryActivity activity;

    TodayNewsShareClickListener(TodayNewsEntryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        activity.onShare();
    }
}
