/*
 * Binds the timestamp holder's footer field to the view under the post_footer id string from its
 * annotation.
 */
package me.garsavio.qa.viewholder;

import android.view.View;

import me.garsavio.g7anno.processor.GeneralProcessor;

public class TimeStampPostViewHolder$$Processor <T extends TimeStampPostViewHolder> extends GeneralProcessor<T> {
    @Override
    protected void bindViewsInternal(T t, View sourceView) {
        t.footerView = getView(sourceView, "post_footer", t.footerView);
    }
}
