/*
 * Binds the view found by id string "textContent" in the inflated row root, cast to
 * ChatTextContentView, into ChatTextViewHolder.mTextContentView.
 */
package me.garsavio.consultationchat.chat.viewholders;

import android.view.View;

import me.garsavio.consultationchat.chat.view.ChatTextContentView;
import me.garsavio.g7anno.processor.GeneralProcessor;

public class ChatTextViewHolder$$Processor<T extends me.garsavio.consultationchat.chat.viewholders.ChatTextViewHolder> extends GeneralProcessor<T> {

    @Override
    protected void bindViewsInternal(T target, View view) {
        target.mTextContentView = (ChatTextContentView) getView(view, "textContent", target.mTextContentView);
    }
}
