/*
 * Routes a tap to onAddNewGroupClicked of SelectGroupActivity with the tapped view, after the
 * click is reported to NBSEventTrace.
 */
package me.garsavio.patient;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class SelectGroupAddClickListener implements View.OnClickListener {
    final SelectGroupActivity activity;
    final SelectGroupActivity$$Processor processor;

    SelectGroupAddClickListener(SelectGroupActivity$$Processor selectGroupActivity$$Processor, SelectGroupActivity selectGroupActivity) {
        this.processor = selectGroupActivity$$Processor;
        this.activity = selectGroupActivity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        this.activity.onAddNewGroupClicked(view);
    }
}
