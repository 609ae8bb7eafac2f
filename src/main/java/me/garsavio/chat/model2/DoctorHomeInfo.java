package me.garsavio.chat.model2;

import java.util.ArrayList;

import me.garsavio.json.JsonModel;
import me.garsavio.json.annotation.JsonField;

/**
 * 医生首页信息
 *
 */
public class DoctorHomeInfo extends JsonModel {

    /**
     * 病例信息
     */
    public static class PatientInfo extends JsonModel {
        @JsonField(key = "id")
        public String mID;

        @JsonField(key = "image")
        public String mImage;

        @JsonField(key = "name")
        public String mName;

        @JsonField(key = "ehr_id")
        public String mEhrID;

        @JsonField(key = "username")
        public String mUserName;

        /**
         * Parsed as an int, unlike the string ID fields beside it.
         */
        @JsonField(key = "ehr_num")
        public int mEhrNum;
    }

    /**
     * 待办事项
     */
    public static class TodoItem extends JsonModel {
        /**
         * Known values for the type field; the field itself is a plain string, and nothing here
         * restricts it to these values.
         */
        public static final String TYPE_NEW_MESSAGE = "new_message";

        public static final String TYPE_REVISIT = "revisit";

        public static final String TYPE_NEW_PATIENT = "new_patient";

        public static final String TYPE_MISSED_PHONE = "missed_phone";

        @JsonField(key = "type")
        public String type;

        @JsonField(key = "msg")
        public String msg;

        @JsonField(key = "time")
        public String time;

        @JsonField(key = "ehr_id")
        public String ehrID;
    }

    public static class PatientSummary extends JsonModel {
        // 病例信息
        @JsonField(key = "user_info")
        public PatientInfo mUserInfo;

        @JsonField(key = "vertical_type")
        public String mVerticalType;

        @JsonField(key = "vip_info")
        public ServiceInfo mVipInfo;

        // 待办事项
        @JsonField(key = "todo_list")
        public ArrayList<TodoItem> mTodoList;

        @JsonField(key = "time")
        public long mTime;

        /**
         * True when at least one to-do item is present; a null or empty list gives false. Returned
         * boxed, but never null.
         */
        public Boolean hasBadge() {
            return mTodoList != null && mTodoList.size() > 0;
        }
    }

    // 病例列表
    @JsonField(key = "patient_list")
    public ArrayList<PatientSummary> infoList;

    //设置界面badge
    @JsonField(key = "setting_badge")
    public boolean mHasSettingBadge = false;
}
