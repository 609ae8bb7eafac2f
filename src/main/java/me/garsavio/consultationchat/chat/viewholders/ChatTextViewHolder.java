/*
 * Text message row: it places layout_chat_item_text inside the shared frame and fills its
 * ChatTextContentView, using the HTML initialiser when the message role is "assistant" and the
 * plain initialiser otherwise.
 */
package me.garsavio.consultationchat.chat.viewholders;

import android.content.Context;

import de.greenrobot.event.EventBus;

import me.garsavio.chat.model.ChatMessage;
import me.garsavio.consultationchat.R;
import me.garsavio.consultationchat.chat.view.ChatTextContentView;
import me.garsavio.g7anno.annotation.ViewBinding;

public class ChatTextViewHolder extends BaseMsgHolder {

    @ViewBinding(idStr = "textContent")
    ChatTextContentView mTextContentView;

    public ChatTextViewHolder(EventBus eventBus) {
        super(eventBus);
    }

    @Override
    protected int getContentViewLayout() {
        return R.layout.layout_chat_item_text;
    }

    @Override
    protected void showContentView(Context context, ChatMessage item, EventBus eventBus) {
        // Checks item.role here, not item.mUserInfo.mRole, which is the field the base frame
        // checks for the assistant avatar.
        if("assistant".equals(item.role)) {
            mTextContentView.initChatTextViewFromHtml(item, eventBus);
        }else{
            mTextContentView.initChatTextView(item, eventBus);
        }
    }

}
