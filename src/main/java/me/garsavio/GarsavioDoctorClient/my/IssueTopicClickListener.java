/*
 * Opens the topic entry: records the tap, clears the topic item's new banner flag, then calls
 * MyEntryFragment.onIssueTopicClick.
 */
package me.garsavio.GarsavioDoctorClient.my;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class IssueTopicClickListener implements View.OnClickListener {
    final MyEntryFragment fragment;

    IssueTopicClickListener(MyEntryFragment myEntryFragment) {
        this.fragment = myEntryFragment;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        // Cleared before the handler runs; a null mMyTopics throws here and the handler is never
        // reached.
        this.fragment.mMyTopics.showNewBanner = false;
        this.fragment.onIssueTopicClick(view);
    }
}
