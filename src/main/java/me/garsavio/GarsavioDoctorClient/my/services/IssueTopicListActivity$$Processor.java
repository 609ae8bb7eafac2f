/*
 * Binds IssueTopicListActivity to activity_issue_topic_list. It wires the create button's click
 * listener and fetches the topic list fragment by its id.
 */
package me.garsavio.GarsavioDoctorClient.my.services;

import android.content.Context;
import android.view.View;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.g7anno.processor.ActivityProcessor;

public class IssueTopicListActivity$$Processor<T extends IssueTopicListActivity> extends ActivityProcessor<T> {
    @Override
    protected int layoutResource(T object, Context context) {
        return R.layout.activity_issue_topic_list;
    }

    @Override
    protected void bindViewsInternal(T object) {
        // If the layout has no create button, no click listener is attached.
        View issue_topic_create = getView(object, R.id.issue_topic_create, null);
        if (issue_topic_create != null) {
            issue_topic_create.setOnClickListener(new IssueTopicListCreateClickListener(this, object));
        }
        object.mListFragment = (IssueTopicListFragment) getV4Fragment(object, R.id.issue_topic_list, object.mListFragment);
    }
}
