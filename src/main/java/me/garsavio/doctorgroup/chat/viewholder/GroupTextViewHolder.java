/*
 * View holder for text messages that chooses how to render by the sender role. Messages whose role
 * is assistant are parsed as HTML, and all others go through emoji replacement. Either path sets
 * the bubble side and a long-click listener inside ChatTextContentView.
 */
package me.garsavio.doctorgroup.chat.viewholder;

import android.content.Context;

import de.greenrobot.event.EventBus;

import me.garsavio.chat.member.ChatMessage;
import me.garsavio.doctorgroup.R;
import me.garsavio.doctorgroup.chat.ui.ChatTextContentView;
import me.garsavio.g7anno.annotation.ViewBinding;

public class GroupTextViewHolder extends GroupViewHolder {

    @ViewBinding(idStr = "textContent")
    ChatTextContentView mTextContentView;

    public GroupTextViewHolder(String leftAvatar, String rightAvatar, EventBus eventBus, boolean isGroupChat) {
        super(leftAvatar, rightAvatar, eventBus, isGroupChat);
    }

    @Override
    protected int getContentViewLayout() {
        return R.layout.group_chat_item_text ;
    }

    @Override
    protected void showContentView(Context context, ChatMessage message, EventBus eventBus) {
        if ("assistant".equals(message.role)) {
            mTextContentView.initChatTextViewFromHtml(message,eventBus);
        } else {
            mTextContentView.initChatTextView(message,eventBus);
        }
    }
}
