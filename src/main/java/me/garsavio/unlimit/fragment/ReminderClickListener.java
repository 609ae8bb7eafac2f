/*
 * Forwards a click on its view to the fragment's reminder handler, after reporting the click to
 * the NBS event tracing agent.
 */
package me.garsavio.unlimit.fragment;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ReminderClickListener implements View.OnClickListener {
    final InputBarFragment fragment;

    ReminderClickListener(final InputBarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        fragment.onReminderClicked();
    }
}
