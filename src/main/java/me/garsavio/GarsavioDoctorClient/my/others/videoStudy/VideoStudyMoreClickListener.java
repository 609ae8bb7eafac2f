/*
 * Forwards a tap on the more button to VideoStudyMaxListActivity.onListMoreClick, after reporting
 * the click to the tracing agent. VideoStudyMaxListActivity$$Processor creates this listener and
 * passes itself in as the processor.
 */
package me.garsavio.GarsavioDoctorClient.my.others.videoStudy;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class VideoStudyMoreClickListener implements View.OnClickListener {
    final VideoStudyMaxListActivity$$Processor processor;
    final VideoStudyMaxListActivity listActivity;

    VideoStudyMoreClickListener(VideoStudyMaxListActivity$$Processor processor, VideoStudyMaxListActivity activity) {
        this.processor = processor;
        listActivity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        listActivity.onListMoreClick(view);
    }
}
