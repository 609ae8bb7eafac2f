/*
 * Binds the special service holder's three view fields, each looked up by the id string in its
 * annotation. The service name field is bound to the generic content id and the bubble field to
 * the bubble id.
 */
package me.garsavio.qa.viewholder;

import android.view.View;

import me.garsavio.g7anno.processor.GeneralProcessor;

public class SpecialServicePostViewHolder$$Processor <T extends SpecialServicePostViewHolder> extends GeneralProcessor<T> {
    @Override
    protected void bindViewsInternal(T t, View sourceView) {
        t.mSpecialServiceTitleView = getView(sourceView, "special_service_title", t.mSpecialServiceTitleView);
        t.mSpecialServiceNameView = getView(sourceView, "content", t.mSpecialServiceNameView);
        t.mBubble = getView(sourceView, "bubble", t.mBubble);
    }
}
