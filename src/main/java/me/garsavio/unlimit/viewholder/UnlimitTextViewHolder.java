/*
 * Renders a text message inside the shared bubble frame through a ChatTextContentView.
 */
package me.garsavio.unlimit.viewholder;

import android.content.Context;

import de.greenrobot.event.EventBus;

import me.garsavio.chat.model2.ChatMessage;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.unlimit.R;
import me.garsavio.unlimit.ui.ChatTextContentView;

public class UnlimitTextViewHolder extends UnlimitViewHolder {

    @ViewBinding(idStr = "textContent")
    ChatTextContentView mTextContentView;

    public UnlimitTextViewHolder(String leftAvatar, String rightAvatar, EventBus eventBus, boolean isGroupChat) {
        super(leftAvatar, rightAvatar, eventBus, isGroupChat);
    }

    @Override
    protected int getContentViewLayout() {
        return R.layout.unlimit_chat_item_text;
    }

    @Override
    protected void showContentView(Context context, ChatMessage message, EventBus eventBus) {
        // Messages with role "assistant" go through the HTML path; every other role, including
        // null, takes the plain text path, and both receive the event bus from the base class.
        if ("assistant".equals(message.role)) {
            mTextContentView.initChatTextViewFromHtml(message, eventBus);
        } else {
            mTextContentView.initChatTextView(message, eventBus);
        }
    }
}
