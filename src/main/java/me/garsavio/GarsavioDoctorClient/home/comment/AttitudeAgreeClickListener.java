/*
 * Forwards a tap to the fragment's onAttitudeAgreeClick. Before that, the tap is handed to the
 * NBSEventTrace agent so it is instrumented.
 */
package me.garsavio.GarsavioDoctorClient.home.comment;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class AttitudeAgreeClickListener implements View.OnClickListener {
    final CommentInputBarFragment$$Processor processor;
    final CommentInputBarFragment fragment;

    AttitudeAgreeClickListener(final CommentInputBarFragment$$Processor processor, final CommentInputBarFragment fragment) {
        this.processor = processor;
        this.fragment = fragment;
    }

    @Override
    public void onClick(final View view) {
        // The trace is recorded before the fragment handles the tap, so the event is counted even
        // if that handler throws.
        NBSEventTrace.onClickEvent(view);
        this.fragment.onAttitudeAgreeClick(view);
    }
}
