/*
 * Holds VIP service details from JSON: icon, duration text, status, start and end dates, a
 * third-party field and a vertical type.
 */
package me.garsavio.GarsavioDoctorClient.patient.profile;

import me.garsavio.json.JsonModel;
import me.garsavio.json.annotation.JsonField;

public class VipInfo extends JsonModel {
    @JsonField(key = "icon")
    public String mIcon;

    @JsonField(key = "duration_str")
    public String mDuration;

    @JsonField(key = "status")
    public String mStatus;

    @JsonField(key = "end_date")
    public String mEndDate;

    @JsonField(key = "start_date")
    public String mStartDate;

    @JsonField(key = "third_party")
    public String thirdParty;

    /**
     * This field starts as "quanke" and the constructor sets thirdParty to "", so neither is null
     * on a new object.
     */
    @JsonField(key = "vertical_type")
    public String mVerticalType = "quanke";

    public VipInfo() {
        thirdParty = "";
    }
}
