/*
 * JSON model of the send outcome: a success flag and the server's message text.
 */
package me.garsavio.GarsavioDoctorClient.home.temporarilyleave;

import me.garsavio.json.annotation.JsonField;

public class SendResult {
    @JsonField(key = "error_msg")
    public String errorMsg;
    @JsonField(key = "success")
    public boolean success;
}
