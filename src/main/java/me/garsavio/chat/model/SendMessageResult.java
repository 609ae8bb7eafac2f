/*
 * Parsed reply to a send-message POST: success flag, server message id and error text.
 */
package me.garsavio.chat.model;

import me.garsavio.json.JsonModel;
import me.garsavio.json.annotation.JsonField;

public class SendMessageResult extends JsonModel{
    @JsonField(key = "success")
    public boolean mSuccess;
    @JsonField(key = "id")
    public String mMessageID;
    @JsonField(key = "error_msg")
    public String mErrorMsg;
}
