/*
 * Click handler on the live call screen that reports the click to NBSEventTrace and then asks the
 * activity to show its hang-up dialog instead of ending the call directly.
 */
package me.garsavio.video.core;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class HangupDialogClickListener implements View.OnClickListener {
    /**
     * Passed in by the live activity's processor; onClick does not read it.
     */
    final VideoServiceLiveActivity$$Processor processor;
    final VideoServiceLiveActivity activity;
    HangupDialogClickListener(VideoServiceLiveActivity$$Processor processor, VideoServiceLiveActivity activityParam) {
        this.processor = processor;
        this.activity = activityParam;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        activity.showHangupDialog(view);
    }
}
