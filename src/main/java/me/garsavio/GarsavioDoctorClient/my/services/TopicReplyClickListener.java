/*
 * Sends a local broadcast with ACTION_TOPIC_REPLY_CLICKED when a comment's reply control is
 * tapped, so any receiver registered in the app for that action learns which comment was chosen.
 */
package me.garsavio.GarsavioDoctorClient.my.services;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class TopicReplyClickListener implements View.OnClickListener {
    final TopicCommentsViewHolder holder;
    final TopicComment comment;
    final Context context;

    TopicReplyClickListener(TopicCommentsViewHolder topicCommentsViewHolder, TopicComment topicComment, Context context) {
        this.holder = topicCommentsViewHolder;
        this.comment = topicComment;
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        Intent intent = new Intent("ACTION_TOPIC_REPLY_CLICKED");
        // The comment id goes under key d2 as an int, and the nickname goes under key_name.
        // Receivers must read the same keys with the same types.
        intent.putExtra("d2", this.comment.mCommentID);
        intent.putExtra("key_name", this.comment.mNickname);
        LocalBroadcastManager.getInstance(this.context).sendBroadcast(intent);
    }
}
