/*
 * Click handler for the accept button on the incoming-call screen: it reports the click to the
 * NBSEventTrace instrumentation and then calls the activity's accept method, which starts the live
 * call screen.
 */
package me.garsavio.video.core;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class AcceptClickListener implements View.OnClickListener {
    /**
     * Stored when the processor binds views; onClick never reads it.
     */
    final VideoServiceAcceptActivity$$Processor processor;
    final VideoServiceAcceptActivity activity;
    AcceptClickListener(VideoServiceAcceptActivity$$Processor processor, VideoServiceAcceptActivity activityParam) {
        this.processor = processor;
        this.activity = activityParam;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        // Tracing runs before this call, so a click is still logged even if accept returns early
        // on a fast double click.
        activity.accept(view);
    }
}
