/*
 * Describes one patient listed inside a group, as held in PatientGroupDetail's patient list, with
 * user id, main ehr id, nickname, avatar and a personal-doctor flag.
 */
package me.garsavio.clinic.group;

import me.garsavio.json.JsonModel;
import me.garsavio.json.annotation.JsonField;

public class GroupPatient extends JsonModel{
	@JsonField(key = "user_id")
	public String mPatientID;	
	@JsonField(key = "ehr_id")
	public String mMainEhrID;
	@JsonField(key = "nick_name")
	public String mNickName;
	@JsonField(key = "image")
	public String mAvatar;
	@JsonField(key = "is_personal_doc_patient")
	public boolean mIsPrivatePatient;
}
