/*
 * Forwards taps on the submit button of the choose topic screen to the activity's
 * onSubmitBtnClick, after reporting the click to NBSEventTrace.
 */
package me.garsavio.GarsavioDoctorClient.my.services;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class SubmitClickListener implements View.OnClickListener
{
    final ChooseTopicActivity$$Processor processor;
    final ChooseTopicActivity activity;

    SubmitClickListener(ChooseTopicActivity$$Processor processor, ChooseTopicActivity activity)
    {
        this.processor = processor;
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        NBSEventTrace.onClickEvent(v);
        this.activity.onSubmitBtnClick(v);
    }
}
