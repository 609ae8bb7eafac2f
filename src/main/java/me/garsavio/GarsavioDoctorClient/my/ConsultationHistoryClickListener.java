/*
 * Hands a tap on the consultation history entry to MyEntryFragment.onConsultationHistoryClick once
 * NBSEventTrace has recorded it.
 */
package me.garsavio.GarsavioDoctorClient.my;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ConsultationHistoryClickListener implements View.OnClickListener {
    final MyEntryFragment fragment;

    ConsultationHistoryClickListener(MyEntryFragment myEntryFragment) {
        this.fragment = myEntryFragment;
    }

    @Override
    public void onClick(View view) {
        // Placed before the handler, so the trace survives a handler exception.
        NBSEventTrace.onClickEvent(view);
        this.fragment.onConsultationHistoryClick(view);
    }
}
