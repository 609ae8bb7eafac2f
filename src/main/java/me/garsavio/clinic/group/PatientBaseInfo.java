/*
 * Holds the patient fields shared by NormalPatientInfo and PrivatePatientInfo, including the
 * groups the patient belongs to; age is kept as a String.
 */
package me.garsavio.clinic.group;

import java.util.ArrayList;

import me.garsavio.json.JsonModel;
import me.garsavio.json.annotation.JsonField;

public class PatientBaseInfo extends JsonModel {
	@JsonField(key = "user_id")
	public String mPatientID;
	@JsonField(key = "user_alias")
	public String mUserAlias;
	@JsonField(key = "nick_name")
	public String mNickName;
	@JsonField(key = "sex")
	public String mSex;
	@JsonField(key = "age")
	public String mAge;
	@JsonField(key = "image")
	public String mAvatar;	
	@JsonField(key = "description")
	public String mDescription;
	@JsonField(key = "source")
	public String mSource;
	/**
	 * Starts as an empty list, so callers can iterate it before any group data is read.
	 */
	@JsonField(key = "group_info")
	public ArrayList<PatientGroupInfo> mBaseGroupInfoList = new ArrayList<PatientGroupInfo>();
}
