/*
 * Holds a light list of groups read from group_list, where each PatientGroupSummary gives only an
 * id and a name.
 */
package me.garsavio.clinic.group;

import java.util.ArrayList;

import me.garsavio.json.JsonModel;
import me.garsavio.json.annotation.JsonField;

public class PatientGroupListResult extends JsonModel {
	/**
	 * Starts as an empty list rather than null.
	 */
	@JsonField(key = "group_list")
	public ArrayList<PatientGroupSummary> mGroupList = new ArrayList<PatientGroupSummary>();
	
	public static class PatientGroupSummary extends JsonModel {
		@JsonField(key = "group_id")
		public String mGroupID;
		
		@JsonField(key = "group_name")
		public String mGroupName;
	}
}
