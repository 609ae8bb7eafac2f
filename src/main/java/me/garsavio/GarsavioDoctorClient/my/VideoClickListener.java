/*
 * Forwards a tap on the video entry to MyEntryFragment.onVideoClick, reporting it to NBSEventTrace
 * first.
 */
package me.garsavio.GarsavioDoctorClient.my;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class VideoClickListener implements View.OnClickListener {
    final MyEntryFragment fragment;

    VideoClickListener(MyEntryFragment myEntryFragment) {
        this.fragment = myEntryFragment;
    }

    @Override
    public void onClick(View view) {
        // Placed before the handler, so the trace survives an exception.
        NBSEventTrace.onClickEvent(view);
        this.fragment.onVideoClick(view);
    }
}
