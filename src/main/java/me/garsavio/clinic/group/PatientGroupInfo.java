/*
 * Holds a group's id and name, the base that PatientGroupDetail extends.
 */
package me.garsavio.clinic.group;

import me.garsavio.json.JsonModel;
import me.garsavio.json.annotation.JsonField;

public class PatientGroupInfo extends JsonModel {
	@JsonField(key = "group_id")
	public String mGroupID;
	
	@JsonField(key = "group_name")
	public String mGroupName;
}
