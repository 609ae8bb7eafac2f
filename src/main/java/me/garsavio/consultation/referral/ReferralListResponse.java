/*
 * JSON model for a list of consultation records, each mapped from a consultation_list entry and
 * displayed by ReferralViewHolder.
 */
package me.garsavio.consultation.referral;

import java.util.ArrayList;

import me.garsavio.json.JsonModel;
import me.garsavio.json.annotation.JsonField;

public class ReferralListResponse extends JsonModel {

    @JsonField(key = "consultation_list")
    public ArrayList<ReferralItem> mReferralList = new ArrayList<ReferralItem>();

    public static class ReferralItem extends JsonModel {

        @JsonField(key = "id")
        public String mID;
        @JsonField(key = "name")
        public String mPatientName;
        @JsonField(key = "created_time")
        public String mTime;
        /**
         * status holds the raw code and status_text the display text; both are kept as strings,
         * and so is id.
         */
        @JsonField(key = "status")
        public String mStatusType;
        @JsonField(key = "status_text")
        public String mStatus;
        @JsonField(key = "doctor_name")
        public String mDoctorName;
        @JsonField(key = "type_name")
        public String mTypeName;
    }

}
