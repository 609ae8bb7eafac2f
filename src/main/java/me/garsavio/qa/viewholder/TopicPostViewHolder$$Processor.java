/*
 * Binds the topic holder's four view fields (title, digest, retry icon and bubble), each to the
 * view under the id string named in its @ViewBinding annotation.
 */
package me.garsavio.qa.viewholder;

import android.view.View;

import me.garsavio.g7anno.processor.GeneralProcessor;

public class TopicPostViewHolder$$Processor <T extends TopicPostViewHolder> extends GeneralProcessor<T> {
    @Override
    protected void bindViewsInternal(T t, View sourceView) {
        t.mTitleView = getView(sourceView, "post_tv_title", t.mTitleView);
        t.mDigestView = getView(sourceView, "digest", t.mDigestView);
        t.mRetryView = getView(sourceView, "cell_problem_item_iv_retry", t.mRetryView);
        t.mBubble = getView(sourceView, "bubble", t.mBubble);
    }
}
