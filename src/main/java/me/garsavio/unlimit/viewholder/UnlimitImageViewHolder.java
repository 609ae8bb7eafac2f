/*
 * Renders an image message inside the shared bubble frame by passing the message, the event bus
 * and a list of image messages to ChatImageLayout.
 */
package me.garsavio.unlimit.viewholder;

import android.content.Context;

import de.greenrobot.event.EventBus;

import java.util.List;

import me.garsavio.chat.model2.ChatMessage;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.unlimit.R;
import me.garsavio.unlimit.ui.ChatImageLayout;

public class UnlimitImageViewHolder extends UnlimitViewHolder  {

    @ViewBinding(idStr = "imagelayout")
    ChatImageLayout mChatImageLayout;

    /**
     * Held by reference, not copied; setDatas swaps it, and the new list reaches the layout only
     * on the next bind, not on rows already shown.
     */
    private List<ChatMessage> mUnlimitMsgList;

    public UnlimitImageViewHolder(String leftAvatar, String rightAvatar, EventBus eventBus, boolean isGroupChat, List<ChatMessage> imageMsgList) {
        super(leftAvatar, rightAvatar, eventBus, isGroupChat);
        mUnlimitMsgList = imageMsgList;
    }

    @Override
    protected int getContentViewLayout() {
        return R.layout.unlimit_chat_item_image;
    }

    public void setDatas(List<ChatMessage> data){
        mUnlimitMsgList = data;
    }

    @Override
    protected void showContentView(Context context, ChatMessage message, EventBus eventBus) {
        mChatImageLayout.initChatImageView(message, eventBus, mUnlimitMsgList);
    }
}
