/*
 * Hands a tap on the today-news entry to MyEntryFragment.onTodayNewsClick after NBSEventTrace
 * records it.
 */
package me.garsavio.GarsavioDoctorClient.my;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class TodayNewsClickListener implements View.OnClickListener {
    final MyEntryFragment fragment;

    TodayNewsClickListener(MyEntryFragment myEntryFragment) {
        this.fragment = myEntryFragment;
    }

    @Override
    public void onClick(View view) {
        // Tracing first keeps the click recorded even if the handler throws.
        NBSEventTrace.onClickEvent(view);
        this.fragment.onTodayNewsClick(view);
    }
}
