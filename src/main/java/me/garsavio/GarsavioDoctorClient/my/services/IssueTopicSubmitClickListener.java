/*
 * Submit button listener for the topic editor. It reports the view to NBSEventTrace, then calls
 * onSubmitClick, the same entry point that the alert's first item uses.
 */
package me.garsavio.GarsavioDoctorClient.my.services;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class IssueTopicSubmitClickListener implements View.OnClickListener {
    final IssueTopicCreateActivity activity;

    IssueTopicSubmitClickListener(IssueTopicCreateActivity issueTopicCreateActivity) {
        this.activity = issueTopicCreateActivity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        this.activity.onSubmitClick();
    }
}
