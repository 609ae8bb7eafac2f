/*
 * Maps a referral doctor record: clinic, hospital, name, title, doctor and group ids, and current
 * and old prices. Every field is a String, which keeps the type Serializable.
 */
package me.garsavio.consultation.doctor;

import java.io.Serializable;

import me.garsavio.json.annotation.JsonField;

public class ReferralDoctorInfo implements Serializable {

    @JsonField(key = "clinic")
    public String clinic;

    @JsonField(key = "doctor_id")
    public String doctorId;

    @JsonField(key = "group_id")
    public String groupId;

    @JsonField(key = "hospital")
    public String hospital;

    @JsonField(key = "name")
    public String name;

    @JsonField(key = "old_price")
    public String oldPrice;

    @JsonField(key = "price")
    public String price;

    @JsonField(key = "title")
    public String title;
}
