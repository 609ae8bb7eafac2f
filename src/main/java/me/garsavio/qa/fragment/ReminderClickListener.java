/*
 * Forwards clicks to the owning InputBarFragment: the clicked view first goes to
 * NBSEventTrace.onClickEvent, then onReminderClicked runs with no arguments.
 */
package me.garsavio.qa.fragment;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ReminderClickListener implements View.OnClickListener {
    final InputBarFragment fragment;

    ReminderClickListener(InputBarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        this.fragment.onReminderClicked();
    }
}
