/*
 * Binds the holder's ChatImageLayout field to the view named imagelayout through getView, passing
 * in the field's current value.
 */
package me.garsavio.doctorgroup.chat.viewholder;

import android.view.View;

public class GroupImageViewHolder$$Processor<T extends GroupImageViewHolder> extends me.garsavio.g7anno.processor.GeneralProcessor<T> {
    @Override
    protected void bindViewsInternal(T obj, View view) {
        obj.mChatImageLayout = (me.garsavio.chatcommon.view.ChatImageLayout) getView(view, "imagelayout", obj.mChatImageLayout);
    }
}
