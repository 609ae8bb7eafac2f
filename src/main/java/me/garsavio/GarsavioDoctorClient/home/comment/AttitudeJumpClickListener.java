/*
 * Forwards a tap to the fragment's onAttitudeJumpClick, after reporting it to the NBSEventTrace
 * instrumentation agent.
 */
package me.garsavio.GarsavioDoctorClient.home.comment;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class AttitudeJumpClickListener implements View.OnClickListener {
    final CommentInputBarFragment$$Processor processor;
    final CommentInputBarFragment fragment;

    AttitudeJumpClickListener(final CommentInputBarFragment$$Processor processor, final CommentInputBarFragment fragment) {
        this.processor = processor;
        this.fragment = fragment;
    }

    @Override
    public void onClick(final View view) {
        // Tracing precedes handling, so the click is recorded even if onAttitudeJumpClick throws.
        NBSEventTrace.onClickEvent(view);
        this.fragment.onAttitudeJumpClick(view);
    }
}
