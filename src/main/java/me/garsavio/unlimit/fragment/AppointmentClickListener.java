/*
 * Forwards a click on its view to the owning input-bar fragment's appointment handler, after
 * reporting the click to the NBS event tracing agent.
 */
package me.garsavio.unlimit.fragment;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class AppointmentClickListener implements View.OnClickListener {
    final InputBarFragment fragment;

    AppointmentClickListener(final InputBarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        fragment.onAppointmentClicked();
    }
}
