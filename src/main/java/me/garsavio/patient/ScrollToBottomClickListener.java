/*
 * Click handler that records the click and schedules a ScrollDownRunnable on the activity's
 * mHandler.
 */
package me.garsavio.patient;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ScrollToBottomClickListener implements View.OnClickListener {

    final AppointActivity activity;

    ScrollToBottomClickListener(AppointActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        // The scroll runs 500 ms after the click returns, not inside it, so it happens after the
        // current event has been handled.
        this.activity.mHandler.postDelayed(new ScrollDownRunnable(this), 500L);
    }
}
