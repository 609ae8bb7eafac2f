/*
 * Maps a referral status reply: a success flag, an error message, the status key with its display
 * text, and a conversation id.
 */
package me.garsavio.consultation.doctor;

import me.garsavio.json.annotation.JsonField;

public class ReferralStatusResult {

    @JsonField(key = "conversation_id")
    public int conversationId;

    @JsonField(key = "error_msg")
    public String errorMsg;

    @JsonField(key = "status")
    public String status;

    @JsonField(key = "status_text")
    public String statusText;

    @JsonField(key = "success")
    public boolean success;
}
