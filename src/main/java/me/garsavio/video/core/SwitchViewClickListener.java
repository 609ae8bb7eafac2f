/*
 * Click handler that records the click through NBSEventTrace, then calls the live activity's
 * swichRemoteLocalView with the view.
 */
package me.garsavio.video.core;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class SwitchViewClickListener implements View.OnClickListener {
    final VideoServiceLiveActivity activity;
    SwitchViewClickListener(VideoServiceLiveActivity activityParam) {
        activity = activityParam;
    }

    @Override
    public void onClick(View view) {
        // Its behavior is the same as SwitchViewButtonListener, so either listener can be attached
        // to a control.
        NBSEventTrace.onClickEvent(view);
        activity.swichRemoteLocalView(view);
    }
}
