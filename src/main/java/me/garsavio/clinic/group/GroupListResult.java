/*
 * Holds a group-list reply: success and need_update flags, plus the groups as PatientGroupDetail
 * entries that each carry their own patients.
 */
package me.garsavio.clinic.group;

import java.util.ArrayList;

import me.garsavio.json.JsonModel;
import me.garsavio.json.annotation.JsonField;

public class GroupListResult extends JsonModel {
	@JsonField(key = "success")
	public boolean mSuccess;
	@JsonField(key = "need_update")
	public boolean mNeedUpdate;
	
	@JsonField(key = "group_list")
	public ArrayList<PatientGroupDetail> mGroupInfoList;	
}
