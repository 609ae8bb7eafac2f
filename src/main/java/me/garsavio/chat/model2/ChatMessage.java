/*
 * Holds one chat message as a JsonModel: annotated fields map to JSON keys, the payload sits in a
 * ServiceMessage, and plain fields keep local delivery and display state. The getters read payload
 * fields with a null fallback, and isComing decides whether the sender is someone other than the
 * signed-in user from UserSession.
 */
package me.garsavio.chat.model2;

import me.garsavio.json.JsonModel;
import me.garsavio.json.annotation.JsonField;
import me.garsavio.support.account.UserSession;

public class ChatMessage extends JsonModel {
    public static final String ROLE_PATIENT = "patient";
    public static final String ROLE_DOCTOR = "doctor";
    public static final String ROLE_ASSISTANT = "assistant";
    public static final String ROLE_SYSTEM = "system";

    public static final String SHOW_TARGET_ALL = "all";
    public static final String SHOW_TARGET_PATIENT = "patient";
    public static final String SHOW_TARGET_DOCTOR = "doctor";

    @JsonField(key = "content")
    public ServiceMessage content;

    @JsonField(key = "id")
    public String id;

    @JsonField(key = "conversation_id")
    public String conversationId;

    @JsonField(key = "addresser_id")
    public long fromId;

    @JsonField(key = "timestamp")
    public String timestamp;

    @JsonField(key = "role")
    public String role;

    @Deprecated
    @JsonField(key = "recipient_id")
    public int toId;

    @JsonField(key = "show_target")
    public String showTarget;

    /**
     * The unannotated fields from here carry no JSON key and hold local read, playback and send
     * state.
     */
    public boolean hasRead = false;

    public String objectId;

    /**
     * Starts as Received until a sender sets another status.
     */
    public SendStatus status = SendStatus.Received;
    public boolean hasPlay = false;
    /**
     * When true, isComing returns the stored isComing field instead of working it out from sender
     * ids.
     */
    public boolean isComingFlag = false;
    public boolean isComing = false;
    public String mGroupName;


    @JsonField(key = "user_info")
    public ClinicMemberInfo mGroupUserInfo;


    public static final class ActivityInfo extends JsonModel {
        @JsonField(key = "group_id")
        public String mGroupID;

        @JsonField(key = "academic_activity_id")
        public String mActivityID;

        @JsonField(key = "first_title")
        public String mFirstTitle;

        @JsonField(key = "second_title")
        public String mSecondTitle;
    }

    public enum SendStatus {
        //发送开始
        SendStart(0),
        //收到服务器应答
        SendSucceed(1),
        //收到客户端应答
        SendReceived(2),
        //发送失败
        SendFailed(3),
        HaveRead(4),
        //对方发送过来
        Received(5);
        int value;

        SendStatus(int i) {
            value = i;
        }

        public int getValue() {
            return value;
        }

        /**
         * Indexes values() by i, which matches getValue because each value equals its ordinal; an
         * i outside 0 to 5 throws ArrayIndexOutOfBoundsException.
         */
        public static SendStatus fromInt(int i) {
            return SendStatus.values()[i];
        }
    }

    public String getType() {
        return content != null ? content.type : null;
    }

    public int getAudioDuration() {
        return content != null ? content.duration : 0;
    }

    public String getUrl() {
        return content != null ? content.url : null;
    }

    public String getText() {
        return content != null ? content.text : null;
    }

    /**
     * Prefers the group member's user id, compared by equals with the session user id; without
     * one, it compares fromId with the session id as a Long. A message counts as incoming when the
     * ids differ.
     */
    public boolean isComing() {
        if (isComingFlag) {
            return this.isComing;
        } else {
            if (mGroupUserInfo != null && mGroupUserInfo.mUserID != null) {
                return !mGroupUserInfo.mUserID.equals(UserSession.getUserId());
            } else {
                return fromId != Long.valueOf(UserSession.getUserId());
            }
        }
    }

    /**
     * Returns 0 when timestamp is null or not a whole number, since Long.parseLong throws
     * NumberFormatException in both cases.
     */
    public long getTimestamp() {
        try {
            return Long.parseLong(timestamp);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return 0l;
    }

}
