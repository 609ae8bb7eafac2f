/*
 * Binds the holder's ChatTextContentView field to the view named textContent through getView,
 * passing in the field's current value.
 */
package me.garsavio.doctorgroup.chat.viewholder;

import android.view.View;

public class GroupTextViewHolder$$Processor<T extends GroupTextViewHolder> extends me.garsavio.g7anno.processor.GeneralProcessor<T> {
    @Override
    protected void bindViewsInternal(T obj, View view) {
        obj.mTextContentView = (me.garsavio.doctorgroup.chat.ui.ChatTextContentView) getView(view, "textContent", obj.mTextContentView);
    }
}
