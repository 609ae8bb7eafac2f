/*
 * Holds one candidate patient entry. Each field is bound to the JSON key named in its JsonField
 * annotation, and CandidatePatientList gathers these entries.
 */
package me.garsavio.clinic.group;

import me.garsavio.json.annotation.JsonField;

public class CandidatePatient {
	@JsonField(key = "user_id")
	public String mPatientId;
	@JsonField(key = "nick_name")
	public String mNickName;
	@JsonField(key = "image")
	public String mAvatar;	
	@JsonField(key = "is_my_patient")
	public boolean mIsMyPatient;
	@JsonField(key = "action_time")
	public String mActionTime;
}
