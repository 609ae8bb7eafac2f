/*
 * JSON model for one Tongdao Gonghua inquiry detail. The problem text, tags and images sit in
 * ProblemContent, and the doctor profile sits in LittleDoctorInfo. Annotated fields are filled by
 * key. The status code alone is parsed by hand, using PhoneProblem's status table, so both models
 * share the same int values.
 */
package me.garsavio.GarsavioDoctorClient.services.phone;

import java.util.ArrayList;

import org.json.JSONObject;

import me.garsavio.json.JsonModel;
import me.garsavio.json.annotation.JsonField;

public class TongdaoGonghuaDetail extends JsonModel {
    public static class LittleDoctorInfo extends JsonModel {
        @JsonField(key = "id")
        public String mID;

        @JsonField(key = "name")
        public String mName;

        @JsonField(key = "clinic_name")
        public String mClinicName;

        @JsonField(key = "hospital")
        public String mHospital;

        @JsonField(key = "title")
        public String mTitle;

        @JsonField(key = "image")
        public String mImage;
    }

    public static class ProblemContent extends JsonModel {
        /**
         * Starts as an empty list rather than null, as does mImages below.
         */
        @JsonField(key = "tags")
        public ArrayList<String> mTags = new ArrayList<String>();

        @JsonField(key = "content")
        public String mContent;

        @JsonField(key = "image_list")
        public ArrayList<String> mImages = new ArrayList<String>();
    }

    @JsonField(key = "id")
    public String mID;

    /** 提问时间*/
    @JsonField(key = "inquiry_time")
    public String mInquiryTime;

    @JsonField(key = "deny_reason")
    public String mDenyReason;

    /**
     * Not annotated, so it is set by fromJSONObject through PhoneProblem.ProblemStatus. It stays 0
     * (STATUS_INITIAL) when "status" is missing, and an unknown code also gives 0.
     */
    public int mStatus;

    @JsonField(key = "status_msg")
    public String mStatusMsg;

    @JsonField(key = "problem_info")
    public ProblemContent mProblemInfo;

    @JsonField(key = "doctor")
    public LittleDoctorInfo mLittleDoctorInfo;

    @JsonField(key = "call_duration")
    public String mCallDuration;

    @JsonField(key = "is_questioner")
    public boolean mIsQuestioner;

    @Override
    public Object fromJSONObject(JSONObject json) {
        // Parent parsing runs first, so the status is applied after the annotated fields are
        // filled.
        super.fromJSONObject(json);

        if (json.has("status")) {
            mStatus = PhoneProblem.ProblemStatus.parseProblemStatus(json.optString("status"));
        }
        return this;
    }
}
