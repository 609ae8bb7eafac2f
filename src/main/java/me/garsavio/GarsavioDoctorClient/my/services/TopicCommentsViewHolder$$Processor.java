/*
 * Binds a TopicCommentsViewHolder's avatar, reply icon, name, time and content views from a
 * comment cell's root. The avatar is cast to WebImageView, the reply icon to ImageView and the
 * rest to TextView.
 */
package me.garsavio.GarsavioDoctorClient.my.services;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.support.widget.image.WebImageView;

public class TopicCommentsViewHolder$$Processor<T extends TopicCommentsViewHolder> extends me.garsavio.g7anno.processor.GeneralProcessor<T> {
    @Override
    protected void bindViewsInternal( T viewHolder, View root) {
        // Each field's current value goes in as getView's last argument.
        viewHolder.mAvatar = (WebImageView) getView(root, R.id.cell_topic_detail_avatar, viewHolder.mAvatar);
        viewHolder.mReply = (ImageView) getView(root, R.id.cell_topic_detail_reply, viewHolder.mReply);
        viewHolder.mName = (TextView) getView(root, R.id.cell_topic_detail_name, viewHolder.mName);
        viewHolder.mTime = (TextView) getView(root, R.id.cell_topic_detail_time, viewHolder.mTime);
        viewHolder.mContent = (TextView) getView(root, R.id.cell_topic_detail_content, viewHolder.mContent);
    }
}
