/*
 * Carries a success flag and error message parsed from a server action's JSON reply.
 */
package me.garsavio.doctorgroup2;

import me.garsavio.json.annotation.JsonField;

public class OperationResult {

    @JsonField(key = "error_msg")
    public String mErrorMsg;

    @JsonField(key = "success")
    public boolean mSuccess;

}
