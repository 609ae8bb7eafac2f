/*
 * Wraps the apply_records array of a join-application list reply.
 */
package me.garsavio.groupapply;

import java.util.ArrayList;

import me.garsavio.json.annotation.JsonField;

public class ApplyRecordListResult {
	@JsonField(key = "apply_records")
	public ArrayList<ApplyRecord> applyList;

}
