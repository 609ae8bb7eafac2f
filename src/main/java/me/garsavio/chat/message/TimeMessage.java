/*
 * Message with content-type code 136 whose text is a timestamp label computed once, at
 * construction, from the given date.
 */
package me.garsavio.chat.message;

import java.text.SimpleDateFormat;
import java.util.Date;

import me.garsavio.chatcommon.message.ChatMessage;

public class TimeMessage extends ChatMessage {
    private String mContent;

    public TimeMessage(Date date) {
        mContent = convertTime(date);
    }

    @Override
    public int getContentType() {
        return 136;
    }

    public String getContent() {
        return mContent;
    }

    public void setContent(String content) {
        mContent = content;
    }

    /**
     * Returns the fixed just-now string when the date is under 60 whole seconds old or lies in the
     * future, otherwise the date formatted in the default time zone; date must be non-null.
     */
    public static String convertTime(Date date) {
        long nowT = new Date().getTime();
        // Integer division truncates: an age of 59,999 ms gives 59 and the short label, while
        // 60,000 ms gives 60 and the formatted date.
        long diff = (nowT - date.getTime()) / 1000;
        if (diff < 60) {
            return "刚刚";
        }
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return formatter.format(date);
    }
}
