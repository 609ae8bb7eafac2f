/*
 * Holds a success flag, an error message and a timestamp kept as a String.
 */
package me.garsavio.clinic.group;

import me.garsavio.json.annotation.JsonField;

public class SimpleOperationResult {
	@JsonField(key = "success")
    public boolean mSuccess;
    @JsonField(key = "error_msg")
    public String mErrorMsg;
    @JsonField(key = "timestamp")
    public String mTimeStamp;
}
