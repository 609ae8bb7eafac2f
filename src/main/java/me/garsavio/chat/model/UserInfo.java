/*
 * Sender profile mapped from JSON, which ChatMessage and MessageListResult use to tell who wrote a
 * message.
 */
package me.garsavio.chat.model;

import me.garsavio.json.JsonModel;
import me.garsavio.json.annotation.JsonField;

public class UserInfo extends JsonModel {

    public static final String OWNER = "owner";

    @JsonField(key = "name")
    public String mUserName;
    @JsonField(key = "id")
    public String mUserID;
    @JsonField(key = "image")
    public String mAvatar;
    @JsonField(key = "role")
    public String mRole;
    @JsonField(key = "role_text")
    public String mRoleText;
    @JsonField(key = "hospital_name")
    public String mHospitalName;
    @JsonField(key = "clinic_name")
    public String mClinicName;

    /**
     * Calling equals on the constant keeps a null role from throwing; only the exact role "owner"
     * returns true.
     */
    public boolean isExpertDoctor() {
        return OWNER.equals(mRole);
    }
}
