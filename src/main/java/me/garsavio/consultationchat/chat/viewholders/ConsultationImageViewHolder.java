/*
 * Image message row: it shows one image in a ChatImageLayout and also hands that layout the URLs
 * of all image messages in the conversation list the holder keeps. The list comes from the
 * constructor, can be replaced with setDatas, and is scanned again on every bind.
 */
package me.garsavio.consultationchat.chat.viewholders;

import android.content.Context;
import android.text.TextUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import me.garsavio.chat.model.ChatMessage;
import me.garsavio.chatcommon.ChatFileUtils;
import me.garsavio.chatcommon.view.ChatImageLayout;
import me.garsavio.consultationchat.R;
import me.garsavio.g7anno.annotation.ViewBinding;

public class ConsultationImageViewHolder extends BaseMsgHolder {

    @ViewBinding(idStr = "imagelayout")
    ChatImageLayout mChatImageLayout;

    /**
     * Must be non-null by the time a row is bound, since showContentView iterates over it.
     */
    private List<ChatMessage> mUnlimitMsgList;


    public ConsultationImageViewHolder(EventBus eventBus, List<ChatMessage> conversationList) {
        super(eventBus);
        mUnlimitMsgList = conversationList;
    }

    @Override
    protected int getContentViewLayout() {
        return R.layout.consultation_chat_item_image;
    }

    public void setDatas(List<ChatMessage> mUnlimitMsgList) {
        this.mUnlimitMsgList = mUnlimitMsgList;
    }

    @Override
    protected void showContentView(Context context, ChatMessage item, EventBus eventBus) {
        // URLs are collected in list order, skipping non-image messages and empty URLs; for
        // example image(u1), text, image(empty), image(u2) yields [u1, u2].
        ArrayList<String> imageList = new ArrayList<String>();
        for (ChatMessage temp : mUnlimitMsgList) {
            if ("image".equals(temp.getType())) {
                String url = temp.getUrl();
                if (!TextUtils.isEmpty(url)) {
                    imageList.add(url);
                }
            }
        }

        mChatImageLayout.setLeftSide(item.isComing());
        mChatImageLayout.setContent(ChatFileUtils.getChatFilePath(item.objectId), item.getUrl());
        mChatImageLayout.setImageUrls(imageList);
    }

}
