/*
 * JSON model for an action reply: a success flag and an error message, read from the success and
 * error_msg keys.
 */
package me.garsavio.support.clinic;

import me.garsavio.json.JsonModel;
import me.garsavio.json.annotation.JsonField;

public class ActionResult extends JsonModel {

    @JsonField(key="success")
    public boolean isSuccess;

    @JsonField(key="error_msg")
    public String errorMsg;
}
