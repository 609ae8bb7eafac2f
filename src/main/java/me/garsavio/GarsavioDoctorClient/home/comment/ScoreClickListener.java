/*
 * Forwards a tap to the activity's onScoreClick, after reporting it to the NBSEventTrace
 * instrumentation agent.
 */
package me.garsavio.GarsavioDoctorClient.home.comment;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ScoreClickListener implements View.OnClickListener {
    final CommentHomeActivity$$Processor processor;
    final CommentHomeActivity activity;

    ScoreClickListener(final CommentHomeActivity$$Processor processor, final CommentHomeActivity activity) {
        this.processor = processor;
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        // The trace comes first, so the click is recorded even if the score handler throws.
        NBSEventTrace.onClickEvent(view);
        this.activity.onScoreClick(view);
    }
}
