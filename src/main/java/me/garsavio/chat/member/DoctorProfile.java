/*
 * JSON-mapped doctor profile for chat members, with identity, avatar, clinic, hospital and a role
 * string used to tell group owners apart.
 */
package me.garsavio.chat.member;

import me.garsavio.json.JsonModel;
import me.garsavio.json.annotation.JsonField;

public class DoctorProfile extends JsonModel {
	public static final String OWNER = "owner";

	@JsonField(key = "id")
	public String mUserID;

	@JsonField(key = "image")
	public String mAvatar;

	@JsonField(key = "name")
	public String mUserName;

	@JsonField(key = "clinic_name")
	public String mClinicName;

	@JsonField(key = "role")
	public String mRole;

	@JsonField(key = "role_text")
	public String mRoleText;

	@JsonField(key = "hospital_name")
	public String mHospitalName;

	/**
	 * Calls equals on the constant, so a null mRole gives false instead of throwing; only the
	 * exact string "owner" counts.
	 */
	public boolean isExpertDoctor() {
		return OWNER.equals(this.mRole);
	}
}
