/*
 * Forwards clicks to the owning InputBarFragment: the clicked view first goes to
 * NBSEventTrace.onClickEvent, then onVisitClicked runs with no arguments.
 */
package me.garsavio.qa.fragment;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class VisitClickListener implements View.OnClickListener {
    final InputBarFragment fragment;

    VisitClickListener(InputBarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        this.fragment.onVisitClicked();
    }
}
