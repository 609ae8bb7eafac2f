/*
 * Models a patient profile from JSON: an ehr_id number and a nested UserInfo holding personal
 * details, from name, sex, height and weight to phone, identity card and pregnancy fields.
 */
package me.garsavio.GarsavioDoctorClient.patient.profile;

import android.support.annotation.NonNull;
import me.garsavio.json.JsonModel;
import me.garsavio.json.annotation.JsonField;

public class PatientProfile extends JsonModel {

    @JsonField(key = "ehr_id")
    public int mEhrId;

    @JsonField(key = "user_info")
    @NonNull
    public UserInfo mUserInfo;

    public PatientProfile() {
        mUserInfo = new UserInfo();
    }

    /**
     * Height and weight are doubles and id is an int, while the birth and due dates and the
     * married, child and pregnancy answers stay as Strings.
     */
    public static class UserInfo extends JsonModel {
        @JsonField(key = "name")
        public String name;

        @JsonField(key = "image")
        public String image;

        @JsonField(key = "id")
        public int id;

        @JsonField(key = "sex")
        public String sex;

        @JsonField(key = "height")
        public double height;

        @JsonField(key = "weight")
        public double weight;

        @JsonField(key = "cellphone")
        public String phoneNum;

        @JsonField(key = "identity_card")
        public String identityCard;

        @JsonField(key = "born_time")
        public String bornTime;

        @JsonField(key = "married")
        public String married;

        @JsonField(key = "has_child")
        public String hasChild;

        @JsonField(key = "pregnant")
        public String pregnant;

        @JsonField(key = "due_date")
        public String dueDate;
    }
}
