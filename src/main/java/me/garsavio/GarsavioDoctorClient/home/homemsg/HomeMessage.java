/*
 * JSON model for one entry of the home message list. JsonModel's parsing fills the annotated
 * fields. fromJSONObject then reads time by hand, because time arrives either as ready text or as
 * a millisecond timestamp. The list requests compare the raw type value with TYPE_WAP to choose
 * WapHomeMessage as the class to build.
 */
package me.garsavio.GarsavioDoctorClient.home.homemsg;

import java.text.SimpleDateFormat;
import java.util.Date;

import me.garsavio.json.JsonModel;
import me.garsavio.json.annotation.JsonField;

import org.json.JSONObject;

public class HomeMessage extends JsonModel {

    /**
     * Values meant for badgeType. BADGE_TYPE_NEW_MESSAGE has the same value as TYPE_NEW_MESSAGE.
     */
    public static final String BADGE_TYPE_NEW_PATIENT = "new_patient";
    public static final String BADGE_TYPE_MISSED_PHONE = "missed_phone";
    public static final String BADGE_TYPE_REVISIT = "revisit";
    //badge的类型
    public static final String BADGE_TYPE_NEW_MESSAGE = "new_message";

    /**
     * Values meant for type. The list requests' getResultClass checks only TYPE_WAP.
     */
    public static final String TYPE_PHONE = "phone";
    public static final String TYPE_PAY = "pay";
    public static final String TYPE_CONSULT_CHAT = "consultation_chat";
    public static final String TYPE_THANK = "reward_doctor";
    public static final String TYPE_CHAT = "chat";
    public static final String TYPE_ADDREG = "register";
    public static final String TYPE_GRAPH = "graph";
    public static final String TYPE_SUMMARY = "summary";
    public static final String TYPE_WAP = "wap";
    public static final String TYPE_READING = "reading";
    public static final String TYPE_VIDEO = "video";
    public static final String TYPE_FANS = "fans";
    public static final String TYPE_GROUP_CHAT = "doctor_group_chat";
    public static final String TYPE_INVITE_PATIENT = "doctor_invite_user";    //邀请患者
    public static final String TYPE_HOSPITAL = "hospital_guide";              //医院就诊指南

    public static final String TYPE_GROUP_APPLY = "doctor_group_apply";

    public static final String TYPE_NEW_MESSAGE = "new_message";


    public static final String TYPE_PERSONAL_DOCTOR = "personal_doctor";
    public static final String TYPE_DOCTOR_GROUP_CHAT_IN_ONE = "doctor_group_chat_in_one";


    private static final String KEY_TIME = "time";

    @JsonField(key = "group_id")
    public Integer groupId;

    @JsonField(key = "ehr_id")
    public String ehrId;

    @JsonField(key = "id")
    public String id;

    @JsonField(key = "username")
    public String username;

    @JsonField(key = "status")
    public String status;

    /**
     * Starts as an empty string rather than null, as qaTag does.
     */
    @JsonField(key = "location")
    public String location = "";

    @JsonField(key = "appoint_time")
    public String appointTime;

    @JsonField(key = "tag")
    public String tag;

    @JsonField(key = "source")
    public String mSource;

    @JsonField(key = "qa_tag")
    public String qaTag = "";

    @JsonField(key = "patient")
    public String patient;

    @JsonField(key = "url")
    public String url;

    @JsonField(key = "image")
    public String image;

    /**
     * Filled from either the content key or the msg key.
     */
    @JsonField(key = {"content", "msg"})
    public String content;

    @JsonField(key = "type")
    public String type;

    @JsonField(key = "conversation_id")
    public String conversationID;

    //badge是否存在
    @JsonField(key = "badge")
    public boolean badge;

    @JsonField(key = "badge_type")
    public String badgeType;

    @JsonField(key = "user_id")
    public String userId;

    @JsonField(key = "new_message_num")
    public String newMessageNum;

    @JsonField(key = "problem_id")
    public String problemId;

    @JsonField(key = "referral_id")
    public String referralId;

    @JsonField(key = "transfer_problem")
    public boolean transferProblem;

    /**
     * Not annotated, so only fromJSONObject sets it. It stays null when time is absent or is
     * neither a String nor a Long.
     */
    public String time;

    @Override
    public Object fromJSONObject(JSONObject json) {
        super.fromJSONObject(json);

        // time may come as a preformatted string or as a millisecond timestamp
        Object timeObj = json.opt(KEY_TIME);
        if (timeObj instanceof String) {
            time = json.optString(KEY_TIME);
        } else if (timeObj instanceof Long) {
            // Gives a two-digit month and day, each followed by a literal character, using the
            // default locale and time zone.
            SimpleDateFormat format = new SimpleDateFormat("MM月dd日");
            time = format.format(new Date((long) timeObj));
        }

        return this;
    }

    /**
     * True only when mSource equals "doctor" ignoring case. A null source gives false.
     */
    public boolean isTongdaoGonghua() {
        return "doctor".equalsIgnoreCase(mSource);
    }
}
