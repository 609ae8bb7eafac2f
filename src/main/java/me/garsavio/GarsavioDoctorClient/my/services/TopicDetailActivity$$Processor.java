/*
 * Sets up a TopicDetailActivity. It gives the activity the activity_topic_detail layout, finds its
 * bottom bar, comment editor and detail fragment, hooks the reply button to a click listener, and
 * routes the ACTION_TOPIC_REPLY_CLICKED broadcast to replyClicked. It also reads the topic id and
 * the editable and is-mine flags from the launch extras; each field keeps its current value when
 * its key is missing.
 */
package me.garsavio.GarsavioDoctorClient.my.services;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.support.widget.CaptureBackKeyEditText;

public class TopicDetailActivity$$Processor<T extends TopicDetailActivity> extends me.garsavio.g7anno.processor.ActivityProcessor<T> {
    @Override
    protected int layoutResource(T object, Context context) {
        return R.layout.activity_topic_detail;
    }

    @Override
    protected void bindViewsInternal( T object) {
        // The reply button is found by its id name rather than a compiled id, and it gets no
        // listener if that lookup returns null.
        android.view.View replyButton = (View) getView(object, "topic_detail_button_reply", null);
        if (replyButton != null) {
            replyButton.setOnClickListener( new TopicSubmitReplyListener(this, object));
        }
        object.mBottomLayout = (ViewGroup) getView(object, R.id.topic_detail_layout_bottom, object.mBottomLayout);
        object.mCommentEdit = (CaptureBackKeyEditText) getView(object, R.id.topic_detail_cbkedittext_comment, object.mCommentEdit);
        object.mFragment = (TopicDetailFragment) getV4Fragment(object, R.id.topic_detail, object.mFragment);
    }

    @Override
    protected String[] getBroadcastActions( T object) {
        // Only this action is subscribed, so the switch below handles a single case.
        String[] actions = {TopicDetailActivity.ACTION_TOPIC_REPLY_CLICKED};
        return actions;
    }

    @Override
    public void onReceiveBroadcastInternal( T object, Intent intent) {
        switch (intent.getAction()) {
            case TopicDetailActivity.ACTION_TOPIC_REPLY_CLICKED:
                // The activity itself is passed as the Context argument.
                object.replyClicked(object, intent);
                break;
        }
    }

    @Override
    protected void parseExtrasInternal( T object, Bundle extras) {
        if (extras != null) {
            object.mTopicID = extras.getString(TopicDetailActivity.ARG_ID, object.mTopicID);
            object.mEditable = extras.getBoolean(TopicDetailActivity.KEY_EDITABLE, object.mEditable);
            object.mIsMine = extras.getBoolean(TopicDetailActivity.KEY_IS_MINE, object.mIsMine);
        }
    }
}
