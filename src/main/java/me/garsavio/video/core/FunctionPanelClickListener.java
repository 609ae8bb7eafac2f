/*
 * Click handler that reports the click to NBSEventTrace and then opens the live activity's
 * function panel through functionPanel.
 */
package me.garsavio.video.core;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class FunctionPanelClickListener implements View.OnClickListener {
    final VideoServiceLiveActivity activity;
    FunctionPanelClickListener(VideoServiceLiveActivity activityParam) {
        activity = activityParam;
    }

    @Override
    public void onClick(View view) {
        // Tracing comes first so that the click is recorded before the panel changes state.
        NBSEventTrace.onClickEvent(view);
        activity.functionPanel();
    }
}
