/*
 * JSON model for one doctor entry in a clinic listing; each annotated field is filled from the key
 * named in its @JsonField, and tags reuse DoctorProfile's DoctorTags type.
 */
package me.garsavio.GarsavioDoctorClient.home.problems.appoint;

import me.garsavio.json.JsonModel;
import me.garsavio.json.annotation.JsonField;

public class ClinicDoctor extends JsonModel {
    @JsonField(key = "id")
    public String id;

    @JsonField(key = "name")
    public String name;

    @JsonField(key = "title")
    public String title;

    @JsonField(key = "clinic")
    public String clinic;

    @JsonField(key = "hospital")
    public String hospital;

    @JsonField(key = "good_at")
    public String goodAt;

    /**
     * Counts are typed int, while both prices and the distance are typed String.
     */
    @JsonField(key = "can_accept_num")
    public int canAcceptNum;

    @JsonField(key = "show_price")
    public String showPrice;

    @JsonField(key = "real_price")
    public String realPrice;

    @JsonField(key = "image")
    public String image;

    @JsonField(key = "garsavio_clinic")
    public String garsavioClinicName;

    @JsonField(key = "tags")
    public DoctorProfile.DoctorTags mTags;

    @JsonField(key = "distance")
    public String distance;

    @JsonField(key = "has_receipted_num")
    public int hasReceiptedNum;

    public boolean isChecked = false;

    public ClinicDoctor() {
    }

}
