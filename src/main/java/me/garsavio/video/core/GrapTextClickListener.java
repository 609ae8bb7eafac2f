/*
 * Click handler on the live call screen that reports the click to NBSEventTrace and then calls
 * gotoGrapText with the clicked view.
 */
package me.garsavio.video.core;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class GrapTextClickListener implements View.OnClickListener {
    /**
     * Set by the live activity's processor when it binds this listener; onClick never uses it.
     */
    final VideoServiceLiveActivity$$Processor processor;
    final VideoServiceLiveActivity activity;
    GrapTextClickListener(VideoServiceLiveActivity$$Processor processor, VideoServiceLiveActivity activityParam) {
        this.processor = processor;
        this.activity = activityParam;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        activity.gotoGrapText(view);
    }
}
