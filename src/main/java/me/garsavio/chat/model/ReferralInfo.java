/*
 * Referral state mapped from JSON, with the "id" key stored as consultationId.
 */
package me.garsavio.chat.model;

import me.garsavio.json.JsonModel;
import me.garsavio.json.annotation.JsonField;

public class ReferralInfo extends JsonModel {
    @JsonField(key = "id")
    public String consultationId;

    @JsonField(key = "status")
    public String status;
}
