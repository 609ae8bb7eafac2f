/*
 * JSON model of one clinic member's id, avatar, names, clinic, hospital and role.
 */
package me.garsavio.chat.model2;

import me.garsavio.json.JsonModel;
import me.garsavio.json.annotation.JsonField;

public class ClinicMemberInfo extends JsonModel {

    public static final String OWNER = "owner";

    @JsonField(key = "id")
    public String mUserID;

    @JsonField(key = "image")
    public String mAvatar;

    @JsonField(key = "name")
    public String mUserName;

    @JsonField(key = "clinic_name")
    public String mClinicName;

    @JsonField(key = "hospital_name")
    public String mHospitalName;

    @JsonField(key = "role")
    public String mRole;

    @JsonField(key = "role_text")
    public String mRoleText;

    /**
     * True only when the role string equals the owner constant; a missing or null role gives false
     * because equals is called on the constant.
     */
    public boolean isExpertDoctor(){
        return OWNER.equals(mRole);
    }
}
