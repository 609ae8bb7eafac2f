/*
 * Chat message model mapped from JSON through JsonField keys, plus client-only state for read,
 * playback and send status. The getters read through the nested MessageContent and fall back to
 * null or 0 when it is absent. A message counts as incoming either by an explicit flag, which
 * MessageListResult.initAndGetAllMessage sets, or by comparing sender ids with UserSession.
 * MessageStatus gives send and receive states fixed integer codes.
 */
package me.garsavio.chat.model;

import me.garsavio.json.JsonModel;
import me.garsavio.json.annotation.JsonField;
import me.garsavio.support.account.UserSession;

public class ChatMessage extends JsonModel {

    public static final String ROLE_SYSTEM = "system";
    public static final String ROLE_PATIENT = "patient";
    public static final String ROLE_DOCTOR = "doctor";
    public static final String ROLE_ASSISTANT = "assistant";

    /**
     * Values for showTarget; "doctor" and "patient" share their text with the role constants
     * above, so the string alone does not tell which field it came from.
     */
    public static final String SHOW_TARGET_ALL = "all";
    public static final String SHOW_TARGET_DOCTOR = "doctor";
    public static final String SHOW_TARGET_PATIENT = "patient";

    @JsonField(key = "id")
    public String id;

    /**
     * the identifier of the conversation on server side
     */
    @JsonField(key = "conversation_id")
    public String conversationId;

    /**
     * Carries no JsonField annotation, unlike the fields around it.
     */
    public String mGroupName;

    @Deprecated
    @JsonField(key = "recipient_id")
    public int toId;
    @JsonField(key = "addresser_id")
    public long fromId;

    @JsonField(key = "timestamp")
    public String timestamp;

    /**
     * there are following types of messages:
     *
     * "text"
     * "image"
     * "audio"
     * "wap"
     * "family_profile_reminder"
     * "academic_activity"
     * "purchase_ehr_record"
     * "call_information"
     * "online_referral"
     * "offline_referral"
     * "simple_text_reminder"
     * "busy_reminder"
     * "clinic_appointment"
     * "consultation"
     */
    @JsonField(key = "content")
    public MessageContent content;

    @JsonField(key = "role")
    public String role;

    @JsonField(key = "user_info")
    public UserInfo mUserInfo;

    /**
     * Indicate which target permit to have message showed.'all' indicates
     * both doctor and patient can see the message. 'doctor', 'patient'
     * respectively means only doctor or patient can see the message.
     */
    @JsonField(key = "show_target")
    public String showTarget;

    /**
     * The fields from here down carry no JsonField key; status starts as Received, which
     * initAndGetAllMessage also sets for every listed message.
     */
    public boolean hasRead = false;
    public MessageStatus status = MessageStatus.Received;
    public boolean hasPlay = false;

    /**
     * When isComingFlag is true, isComing() returns the stored isComing instead of comparing
     * sender ids.
     */
    public boolean isComingFlag = false;
    public boolean isComing = false;

    /**
     * MessageListResult.initAndGetAllMessage gives each listed message a fresh random uuid here.
     */
    public String objectId;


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

    public boolean isComing() {
        if (isComingFlag) {
            return isComing;
        }

        // Without a user id in mUserInfo, the numeric fromId is compared with the session user id
        // after Long.valueOf.
        if (mUserInfo == null || mUserInfo.mUserID == null) {
            return fromId != Long.valueOf(UserSession.getUserId()).longValue();
        } else {
            return !mUserInfo.mUserID.equals(UserSession.getUserId());
        }
    }

    public long getTimestamp() {
        // A null or non-numeric timestamp such as "abc" makes Long.parseLong throw
        // NumberFormatException, which yields 0, while "1500" yields 1500.
        try {
            return Long.parseLong(this.timestamp);
        } catch (final NumberFormatException e) {
            e.printStackTrace();
            return 0;
        }
    }

    public enum MessageStatus {

        SendStart(0),
        SendSucceed(1),
        SendReceived(2),
        SendFailed(3),
        HaveRead(4),
        Received(5);

        int value;

        MessageStatus(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /**
         * Indexes values() by ordinal; this round-trips getValue() because the codes 0 to 5 follow
         * declaration order, and an index outside 0..5 throws ArrayIndexOutOfBoundsException.
         */
        public static MessageStatus fromInt(final int index) {
            return MessageStatus.values()[index];
        }
    }

    public final static class ActivityTargetInfo extends JsonModel {
        @JsonField(key = "group_id")
        public String mGroupID;
        @JsonField(key = "academic_activity_id")
        public String mActivityID;
        @JsonField(key = "first_title")
        public String mFirstTitle;
        @JsonField(key = "second_title")
        public String mSecondTitle;
    }
}
