/*
 * Message payload shared by all chat message types, where type decides which of url, text,
 * duration and targetInfo matter. isUnKnownType checks type against the known constants, and
 * toString serializes the model to JSON while removing keys irrelevant to text, image and audio
 * messages; SendMessageRequest posts that string as the content field.
 */
package me.garsavio.chat.model;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.json.JSONObject;

import me.garsavio.json.JsonModel;
import me.garsavio.json.annotation.JsonField;

public class MessageContent extends JsonModel {

    public static final String TYPE_IMAGE = "image";
    public static final String TYPE_AUDIO = "audio";
    public static final String TYPE_TEXT = "text";
    public static final String TYPE_WAP = "wap";
    public static final String TYPE_FAMILY_PROFILE_REMINDER = "family_profile_reminder";
    public static final String TYPE_ACADEMIC_ACTIVITY = "academic_activity";
    public static final String TYPE_PURCHASE_RECORD = "purchase_ehr_record";
    public static final String TYPE_PHONE_MESSAGE = "call_information";
    public static final String TYPE_ONLINE_REFERRAL = "online_referral";
    public static final String TYPE_OFFLINE_REFERRAL = "offline_referral";
    public static final String TYPE_SIMPLE_TEXT_REMINDER = "simple_text_reminder";
    public static final String TYPE_BUSY_REMINDER = "busy_reminder";
    public static final String TYPE_CLINIC_APPOINTMENT = "clinic_appointment";
    public static final String TYPE_CONSULTATION = "consultation";

    @JsonField(key = "url")
    public String url;

    @JsonField(key = "title")
    public String title;

    @JsonField(key = "text")
    public String text;

    @JsonField(key = "type")
    public String type;

    @JsonField(key = "target_info")
    public ChatMessage.ActivityTargetInfo targetInfo;

    @JsonField(key = "status")
    public String status;

    @JsonField(key = "duration")
    public int duration;

    /**
     * Returns true for any type outside the fourteen constants, e.g. "video" gives true and "wap"
     * gives false.
     */
    public boolean isUnKnownType() {
        // A null type becomes the empty string first, because switching on a null String throws
        // NullPointerException; "" matches no case and so counts as unknown.
        switch (this.type == null ? "" : this.type) {
            case TYPE_AUDIO:
            case TYPE_IMAGE:
            case TYPE_TEXT:
            case TYPE_WAP:
            case TYPE_FAMILY_PROFILE_REMINDER:
            case TYPE_ACADEMIC_ACTIVITY:
            case TYPE_PURCHASE_RECORD:
            case TYPE_PHONE_MESSAGE:
            case TYPE_ONLINE_REFERRAL:
            case TYPE_OFFLINE_REFERRAL:
            case TYPE_SIMPLE_TEXT_REMINDER:
            case TYPE_BUSY_REMINDER:
            case TYPE_CLINIC_APPOINTMENT:
            case TYPE_CONSULTATION:
                return false;
            default:
                return true;
        }
    }

    @Override
    public String toString() {
        final JSONObject object = toJSONObject();
        // When toJSONObject yields nothing, toString returns null rather than a string.
        if (object == null) {
            return null;
        }
        // Text messages drop "url" and "duration",
        // image messages drop "text" and "duration",
        // audio messages drop "text"
        switch (type) {
            // Types other than these three keep every key.
            case TYPE_AUDIO:
                object.remove("text");
                break;
            case TYPE_IMAGE:
                object.remove("text");
                object.remove("duration");
                break;
            case TYPE_TEXT:
                object.remove("url");
                object.remove("duration");
                break;
        }

        // The instanceof test holds for any non-null JSONObject, so serialization always goes
        // through NBSJSONObjectInstrumentation.toString.
        return (object instanceof JSONObject) ? NBSJSONObjectInstrumentation.toString(object) : object.toString();
    }
}
