/*
 * Click handler for the hang-up button on the incoming-call screen: it reports the click to
 * NBSEventTrace and then calls the activity's hangup method.
 */
package me.garsavio.video.core;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class HangupClickListener implements View.OnClickListener {
    /**
     * Held only from construction; the click path goes straight to the activity.
     */
    final VideoServiceAcceptActivity$$Processor processor;
    final VideoServiceAcceptActivity activity;
    HangupClickListener(VideoServiceAcceptActivity$$Processor processor, VideoServiceAcceptActivity activityParam) {
        this.processor = processor;
        this.activity = activityParam;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        // hangup has no double-click guard, so every click reaches it.
        activity.hangup(view);
    }
}
