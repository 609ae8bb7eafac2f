/*
 * Holds the reply to a group operation: a success flag, an error message, and the name and id of
 * the group involved.
 */
package me.garsavio.clinic.group;

import me.garsavio.json.annotation.JsonField;

public class GroupOperationResult {
	@JsonField(key = "success")
	public boolean mSuccess;
	@JsonField(key = "error_msg")
	public String mErrorMsg;
	@JsonField(key = "group_name")
	public String mGroupName;
	@JsonField(key = "group_id")
	public String mGroupID;
}
