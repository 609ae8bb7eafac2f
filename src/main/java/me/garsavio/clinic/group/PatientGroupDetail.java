/*
 * Adds a type string and the group's patients to the group id and name. Both checks compare that
 * type against fixed literals, so a null type makes both return false.
 */
package me.garsavio.clinic.group;

import java.util.ArrayList;

import me.garsavio.json.annotation.JsonField;

public class PatientGroupDetail extends PatientGroupInfo {
	@JsonField(key = "group_type")
	public String mGroupType;
	
	@JsonField(key = "patient_list")
	public ArrayList<GroupPatient> mGroupPatientInfoList = new ArrayList<GroupPatient>();
	
	public boolean isNormalGroup(){
		return "normal".equals(mGroupType);
	}
	
	public boolean isOutpatientGroup(){
		return "see_doctor".equals(mGroupType);
	}
}
