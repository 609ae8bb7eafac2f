/*
 * Models one medical record from JSON: its text fields, creation time, record type and a nested
 * RecordDoctor with the doctor's details. getStatus turns the record type into a display label.
 */
package me.garsavio.GarsavioDoctorClient.patient.profile;

import android.text.TextUtils;
import me.garsavio.json.JsonModel;
import me.garsavio.json.annotation.JsonField;

public class MedicalRecord extends JsonModel {
    @JsonField(key = "id")
    public int id;

    @JsonField(key = "description")
    public String mDescription;

    @JsonField(key = "url")
    public String mUrl;

    @JsonField(key = "diagnosis")
    public String mDiagnosis;

    @JsonField(key = "created_time")
    public long mCreateTime;

    @JsonField(key = "present_drugs")
    public String mPresentDrugs;

    @JsonField(key = "suggestion")
    public String mSuggestion;

    @JsonField(key = "record_type")
    public String mRecordType;

    @JsonField(key = "doctor")
    public RecordDoctor mDoctor;

    public static class RecordDoctor extends JsonModel {
        @JsonField(key = "id")
        public String id;

        @JsonField(key = "title")
        public String title;

        @JsonField(key = "level_title")
        public String level_title;

        @JsonField(key = "image")
        public String image;

        @JsonField(key = "clinic")
        public String clinic;

        @JsonField(key = "hospital")
        public String hospital;

        @JsonField(key = "name")
        public String name;
    }

    // Maps the record type to its display label; unknown types give an empty string.
    public String getStatus() {
        // TextUtils.isEmpty covers both null and "", so mRecordType is non-null by the time any
        // equals call runs on it. The last test calls equals on the literal instead, which gives
        // the same result here. For example, "return_visit" fails the first two tests and returns
        // the third label, while "offline" falls through every test to the empty string.
        return TextUtils.isEmpty(mRecordType) ? "" : mRecordType.equals("online_summary") ? "线上咨询"
                : mRecordType.equals("first_visit") ? "初诊"
                : mRecordType.equals("return_visit") ? "复诊"
                : mRecordType.equals("online_referral") ? "线上转诊"
                : "offline_summary".equals(mRecordType) ? "线下面诊" : "";
    }
}
