/*
 * Lookup table from a ChatMessageStatus ordinal to a case number: SendFailed gives 1, SendStart
 * gives 2, and every other status stays 0.
 */
package me.garsavio.doctorgroup.chat.viewholder;

import me.garsavio.chat.member.ChatMessage;

// 发送状态到 switch 分支序号的映射
class SendStatusSwitchMap {
    static final int[] MAP = new int[ChatMessage.ChatMessageStatus.values().length];

    static {
        // Each entry has its own try, so a status constant missing at runtime only leaves its slot
        // at 0.
        try {
            MAP[ChatMessage.ChatMessageStatus.SendFailed.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            MAP[ChatMessage.ChatMessageStatus.SendStart.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
    }
}
