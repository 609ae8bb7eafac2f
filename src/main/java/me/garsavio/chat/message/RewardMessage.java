/*
 * Keeps the content string it is given unchanged for getContent, and always reports content type
 * 560, inside ChatMessage's 551-564 card range.
 */
package me.garsavio.chat.message;

import me.garsavio.chatcommon.message.ChatMessage;

/**
 * "打赏" post (type "reward"): HTML text, content type 560; the user type is set by the factory.
 */
public class RewardMessage extends ChatMessage {
    private String mContent;

    public RewardMessage(String content) {
        this.mContent = content;
    }

    @Override
    public int getContentType() {
        return 560;
    }

    public String getContent() {
        return mContent;
    }
}
