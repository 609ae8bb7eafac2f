/*
 * Forwards a tap to the activity's onAgreeClick, after reporting it to the NBSEventTrace
 * instrumentation agent.
 */
package me.garsavio.GarsavioDoctorClient.home.comment;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class AgreeClickListener implements View.OnClickListener {
    final CommentHomeActivity$$Processor processor;
    final CommentHomeActivity activity;

    AgreeClickListener(final CommentHomeActivity$$Processor processor, final CommentHomeActivity activity) {
        this.processor = processor;
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        // Tracing first means the click is recorded whatever the activity then does with it.
        NBSEventTrace.onClickEvent(view);
        this.activity.onAgreeClick(view);
    }
}
