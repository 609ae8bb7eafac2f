/*
 * Models a surgery record from JSON as a wrapper whose only field, under "info", is a SurgeryInfo
 * holding the illness, operation, turnover and status details. Every time value is kept as a
 * String.
 */
package me.garsavio.GarsavioDoctorClient.patient.profile;

import me.garsavio.json.JsonModel;
import me.garsavio.json.annotation.JsonField;

public class SurgeryRecord extends JsonModel {
    @JsonField(key = "info")
    public SurgeryInfo info;

    public static class SurgeryInfo extends JsonModel {
        @JsonField(key = "ill_time")
        public String mIllTime;

        @JsonField(key = "operation_info")
        public String mOperationInfo;

        @JsonField(key = "operation_time")
        public String mOperationTime;

        @JsonField(key = "name")
        public String mName;

        @JsonField(key = "remarks")
        public String mRemarks;

        @JsonField(key = "status")
        public String mStatus;

        @JsonField(key = "turnover_time")
        public String mTurnOverTime;
    }
}
