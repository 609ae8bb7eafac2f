/*
 * Models the patient list response: a list of PatientListItem entries, a service count and a
 * settings badge flag. Each item bundles a PatientSummary of the user, a VipInfo and a to-do list
 * of PatientNotice entries, and hasBadge reports whether that to-do list has any entry.
 */
package me.garsavio.GarsavioDoctorClient.patient.profile;

import java.util.ArrayList;
import me.garsavio.json.JsonModel;
import me.garsavio.json.annotation.JsonField;

public class PatientList extends JsonModel {

    @JsonField(key = "patient_list")
    public ArrayList<PatientListItem> infoList;

    /**
     * The service count is kept as a String, not a number.
     */
    @JsonField(key = "current_service_num")
    public String mCurrentServiceNum;

    @JsonField(key = "setting_badge")
    public boolean mHasSettingBadge;

    public PatientList() {
        mHasSettingBadge = false;
    }

    public static class PatientNotice extends JsonModel {
        /**
         * The TYPE_ constants are the known values of the type field, but the class never checks
         * type against them.
         */
        public static final String TYPE_MISSED_PHONE = "missed_phone";

        public static final String TYPE_NEW_PATIENT = "new_patient";

        public static final String TYPE_NEW_MESSAGE = "new_message";

        public static final String TYPE_REVISIT = "revisit";

        @JsonField(key = "ehr_id")
        public String ehrID;

        @JsonField(key = "time")
        public String time;

        @JsonField(key = "type")
        public String type;

        @JsonField(key = "msg")
        public String msg;
    }

    public static class PatientSummary extends JsonModel {

        @JsonField(key = "id")
        public String mID;

        @JsonField(key = "name")
        public String mName;

        @JsonField(key = "image")
        public String mImage;

        @JsonField(key = "username")
        public String mUserName;

        /**
         * mEhrNum is a separate count from mEhrIDList, and nothing here keeps the two in step.
         */
        @JsonField(key = "ehr_num")
        public int mEhrNum;

        @JsonField(key = "ehr_list")
        public ArrayList<String> mEhrIDList;

        public PatientSummary() {
            mEhrIDList = new ArrayList<String>();
        }
    }

    public static class PatientListItem extends JsonModel {

        @JsonField(key = "last_message")
        public String mLastMessage;

        @JsonField(key = "time")
        public long mTime;

        @JsonField(key = "vip_info")
        public VipInfo mVipInfo;

        @JsonField(key = "user_info")
        public PatientSummary mUserInfo;   // Not a 'UserInfo' class

        @JsonField(key = "vertical_type")
        public String mVerticalType;

        @JsonField(key = "todo_list")
        public ArrayList<PatientNotice> mTodoList;

        /**
         * A null or empty mTodoList gives false, and a list with one notice gives true; the result
         * is a boxed Boolean.
         */
        public Boolean hasBadge() {
            return mTodoList != null && mTodoList.size() > 0;
        }
    }
}
