/*
 * Carries the same three fields as SimpleOperationResult: success, error message and a String
 * timestamp.
 */
package me.garsavio.clinic.group;

import me.garsavio.json.annotation.JsonField;

public class TimestampedResult {
	@JsonField(key = "success")
	public boolean mSuccess;
	@JsonField(key = "error_msg")
	public String mErrorMsg;
	@JsonField(key = "timestamp")
	public String mTimeStamp;
}
