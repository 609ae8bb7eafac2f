/*
 * Binds the ChatImageLayout found by id string "imagelayout" in the inflated row root into
 * ConsultationImageViewHolder.mChatImageLayout.
 */
package me.garsavio.consultationchat.chat.viewholders;

import android.view.View;

import me.garsavio.chatcommon.view.ChatImageLayout;
import me.garsavio.g7anno.processor.GeneralProcessor;

public class ConsultationImageViewHolder$$Processor<T extends me.garsavio.consultationchat.chat.viewholders.ConsultationImageViewHolder> extends GeneralProcessor<T> {

    @Override
    protected void bindViewsInternal(T target, View view) {
        target.mChatImageLayout = (ChatImageLayout) getView(view, "imagelayout", target.mChatImageLayout);
    }

}
