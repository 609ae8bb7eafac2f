/*
 * View holder for image messages. It shows one image in a ChatImageLayout and also gives the
 * layout the url of every image message in a shared list. That list comes from the constructor and
 * can be replaced with setDatas.
 */
package me.garsavio.doctorgroup.chat.viewholder;

import android.content.Context;
import android.text.TextUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import me.garsavio.chat.member.ChatMessage;
import me.garsavio.chatcommon.ChatFileUtils;
import me.garsavio.chatcommon.view.ChatImageLayout;
import me.garsavio.doctorgroup.R;
import me.garsavio.g7anno.annotation.ViewBinding;

public class GroupImageViewHolder extends GroupViewHolder{

    @ViewBinding(idStr = "imagelayout")
    ChatImageLayout mChatImageLayout;

    private List<ChatMessage> mUnlimitMsgList;

    public GroupImageViewHolder(String leftAvatar, String rightAvatar, EventBus eventBus, boolean isGroupChat, List<ChatMessage> unlimitMsgList) {
        super(leftAvatar, rightAvatar, eventBus, isGroupChat);
        mUnlimitMsgList = unlimitMsgList ;
    }

    @Override
    protected int getContentViewLayout() {
        return R.layout.group_chat_item_image ;
    }

    public void setDatas(List<ChatMessage> unlimitMsgList){
        this.mUnlimitMsgList = unlimitMsgList ;
    }

    @Override
    protected void showContentView(Context context, ChatMessage message, EventBus eventBus) {
        // Keeps list order and skips messages that are not images or have no url. Example: text,
        // image A, image with empty url, image B gives A, B. The list must be non-null here
        // because it is iterated.
        ArrayList<String> datas = new ArrayList<>();
        for (ChatMessage tempChatMessage : mUnlimitMsgList) {
            if ("image".equals(tempChatMessage.getType()) && !TextUtils.isEmpty(tempChatMessage.getUrl())) {
                datas.add(tempChatMessage.getUrl());
            }
        }
        mChatImageLayout.setLeftSide(message.isComing());
        mChatImageLayout.setContent(ChatFileUtils.getChatFilePath(message.objectId), message.getUrl());
        mChatImageLayout.setImageUrls(datas);
    }
}
