/*
 * Click listener for the create button on the topic list screen. It reports the view to
 * NBSEventTrace, then calls onCreateBtnClick on the activity, which is given at construction along
 * with its $$Processor.
 */
package me.garsavio.GarsavioDoctorClient.my.services;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class IssueTopicListCreateClickListener implements View.OnClickListener {
    final IssueTopicListActivity$$Processor processor;
    final IssueTopicListActivity activity;

    IssueTopicListCreateClickListener(IssueTopicListActivity$$Processor issueTopicListActivity$$Processor, IssueTopicListActivity activity) {
        this.processor = issueTopicListActivity$$Processor;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        this.activity.onCreateBtnClick(view);
    }
}
