/*
 * Forwards a tap to the fragment's onActionSubmitClick. The tap is first passed to the
 * NBSEventTrace agent for instrumentation.
 */
package me.garsavio.GarsavioDoctorClient.home.comment;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ActionSubmitClickListener implements View.OnClickListener {
    final CommentInputBarFragment$$Processor processor;
    final CommentInputBarFragment fragment;

    ActionSubmitClickListener(final CommentInputBarFragment$$Processor processor, final CommentInputBarFragment fragment) {
        this.processor = processor;
        this.fragment = fragment;
    }

    @Override
    public void onClick(final View view) {
        // The trace call runs before the handler, so the click is recorded even when submission
        // fails.
        NBSEventTrace.onClickEvent(view);
        this.fragment.onActionSubmitClick(view);
    }
}
