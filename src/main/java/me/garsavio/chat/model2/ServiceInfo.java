/*
 * Describes a service attached to a chat as a JsonModel, mapping vertical type, icon, duration
 * text, status and third party from their JSON keys.
 */
package me.garsavio.chat.model2;

import me.garsavio.json.JsonModel;
import me.garsavio.json.annotation.JsonField;

public class ServiceInfo extends JsonModel {
    @JsonField(key = "vertical_type")
    public String mVerticalType = "quanke";
    @JsonField(key = "icon")
    public String mIcon;
    @JsonField(key = "duration_str")
    public String mDuration;
    @JsonField(key = "status")
    public String mStatus;

    @JsonField(key = "third_party")
    public String thirdParty = "";
}
