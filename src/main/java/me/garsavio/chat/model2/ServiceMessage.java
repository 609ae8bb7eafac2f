/*
 * JSON model of one service message: common display fields, referral, appointment and card fields,
 * plus the string codes for its type. isUnKnownType checks type against the known codes, and
 * toString serialises the model to JSON text after dropping fields the type does not use.
 */
package me.garsavio.chat.model2;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.json.JSONObject;

import me.garsavio.json.JsonModel;
import me.garsavio.json.annotation.JsonField;

public class ServiceMessage extends JsonModel {

    /**
     * 消息基础信息
     */
    @JsonField(key = "type")
    public String type;
    @JsonField(key = "portrait")
    public String portrait;
    @JsonField(key = "text")
    public String text;
    @JsonField(key = "title")
    public String title;
    @JsonField(key = "web_title")
    public String webTitle;
    @JsonField(key = "url")
    public String url;
    /**
     * Held as an int; durationStr carries a separate text form.
     */
    @JsonField(key = "duration")
    public int duration;

    /**
     * 转诊相关
     */
    @JsonField(key = "status")
    public String status;

    @JsonField(key = "referral_id")
    public int referralId;

    /**
     * 预约医生相关
     */
    @JsonField(key = "appointment_doctor_name")
    public String appointmentDoctorName;
    /**
     * The JSON key names a doctor ID while the field name says clinic doctor ID; the parser goes
     * by the key.
     */
    @JsonField(key = "appointment_doctor_id")
    public String appointmentClinicDoctorID;

    //卡片消息相关扩展字段
    @JsonField(key = "target_info")
    public ChatMessage.ActivityInfo targetInfo;

    @JsonField(key = "duration_string")
    public String durationStr;

    // 消息类型
    public static final String TYPE_IMAGE = "image";
    /**
     * Each constant must match the type value exactly, because isUnKnownType and toString compare
     * through case-sensitive string switches.
     */
    public static final String TYPE_TEXT = "text";
    public static final String TYPE_WAP = "wap";
    public static final String TYPE_AUDIO = "audio";
    public static final String TYPE_FAMILY_PROFILE_REMINDER = "family_profile_reminder";
    public static final String TYPE_ACADEMIC_ACTIVITY = "academic_activity";

    public static final String TYPE_PURCHASE_RECORD = "purchase_ehr_record";
    public static final String TYPE_PHONE_MESSAGE = "call_information";   // 电话报告
    public static final String TYPE_ONLINE_REFERRAL ="online_referral";
    public static final String TYPE_OFFLINE_REFERRAL ="offline_referral";
    public static final String TYPE_SIMPLE_TEXT_REMINDER = "simple_text_reminder";    // 温馨提醒
    public static final String TYPE_BUSY_REMINDER = "busy_reminder"; //忙碌提醒消息
    public static final String TYPE_CLINIC_APPOINTMENT = "clinic_appointment";

    /**
     * Returns false only for the thirteen listed TYPE_ constants; any other string counts as
     * unknown, and so does a null type. A new type constant must be added here too.
     */
    public boolean isUnKnownType() {
        switch (type == null ? "" : type){
            case TYPE_TEXT:
            case TYPE_IMAGE:
            case TYPE_AUDIO:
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
                return false;
            default:
                return true;
        }
    }

    @Override
    public String toString() {
        // Builds the JSON object from the annotated fields; a null result makes toString return
        // null.
        final JSONObject jsonObject = toJSONObject();
        if (jsonObject == null) {
            return null;
        }

        // 去掉与消息类型无关的字段
        switch (type){
        // Text messages drop url and duration: a text message with both set serialises with
        // neither key.
        case TYPE_TEXT:
            jsonObject.remove("url");
            jsonObject.remove("duration");
            break;
        // Images keep url but lose text and duration.
        case TYPE_IMAGE:
            jsonObject.remove("text");
            jsonObject.remove("duration");
            break;
        // Audio keeps url and duration and drops only text.
        case TYPE_AUDIO:
            jsonObject.remove("text");
            break;
        case TYPE_WAP:
            break;
        // These types keep every field, as does any other type reaching default, busy reminders
        // and clinic appointments included.
        case TYPE_FAMILY_PROFILE_REMINDER:
        case TYPE_ACADEMIC_ACTIVITY:
        case TYPE_PURCHASE_RECORD:
        case TYPE_PHONE_MESSAGE:
        case TYPE_ONLINE_REFERRAL:
        case TYPE_OFFLINE_REFERRAL:
        case TYPE_SIMPLE_TEXT_REMINDER:
            break;
        default:
            break;
        }

        // Returns the JSON text produced by the imported instrumentation helper's toString.
        return jsonObject instanceof JSONObject ?
                NBSJSONObjectInstrumentation.toString(jsonObject) : jsonObject.toString();
    }
}
