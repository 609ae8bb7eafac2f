/*
 * Turns a tap on the header's tag chooser into a call to showVideoTagFilter on the header
 * fragment. The click is reported to the tracing agent first.
 * VideoStudyListHeaderFragment$$Processor creates this listener and passes itself in.
 */
package me.garsavio.GarsavioDoctorClient.my.others.videoStudy;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class VideoStudyHeaderClickListener implements View.OnClickListener {
    final VideoStudyListHeaderFragment$$Processor processor;
    final VideoStudyListHeaderFragment headerFragment;

    VideoStudyHeaderClickListener(VideoStudyListHeaderFragment$$Processor processor, VideoStudyListHeaderFragment fragment) {
        this.processor = processor;
        headerFragment = fragment;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        headerFragment.showVideoTagFilter(view);
    }
}
