/*
 * Forwards taps on the image button of the issue topic create screen to the activity's
 * onImageBtnClick, after reporting the click to NBSEventTrace.
 */
package me.garsavio.GarsavioDoctorClient.my.services;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ImageClickListener2 implements View.OnClickListener
{
    final IssueTopicCreateActivity$$Processor processor;
    final IssueTopicCreateActivity activity;

    ImageClickListener2(IssueTopicCreateActivity$$Processor processor, IssueTopicCreateActivity activity)
    {
        this.processor = processor;
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        NBSEventTrace.onClickEvent(v);
        // The tapped view is passed on unchanged, so the activity can tell which view was clicked.
        this.activity.onImageBtnClick(v);
    }
}
