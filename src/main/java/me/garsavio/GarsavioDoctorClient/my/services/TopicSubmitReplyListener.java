/*
 * Forwards each click on a TopicDetailActivity view to the activity's submitReply, passing the
 * clicked view, after reporting the click to NBSEventTrace.
 */
package me.garsavio.GarsavioDoctorClient.my.services;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class TopicSubmitReplyListener implements View.OnClickListener {
    final TopicDetailActivity$$Processor processor;
    final TopicDetailActivity activity;

    TopicSubmitReplyListener(TopicDetailActivity$$Processor processor, TopicDetailActivity activity)
    {
        this.processor = processor;
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        // Tracing runs first, so the click is recorded before the reply is submitted.
        NBSEventTrace.onClickEvent(view);
        this.activity.submitReply(view);
    }


}
