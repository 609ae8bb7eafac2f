/*
 * Binds the system text holder's one field to the view under the normal_text id string from its
 * annotation.
 */
package me.garsavio.qa.viewholder;

import android.view.View;

import me.garsavio.g7anno.processor.GeneralProcessor;

public class SystemTextPostViewHolder$$Processor <T extends SystemTextPostViewHolder> extends GeneralProcessor<T> {
    @Override
    protected void bindViewsInternal(T t, View sourceView) {
        t.mSystemTV = getView(sourceView, "normal_text", t.mSystemTV);
    }
}
