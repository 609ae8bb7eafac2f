/*
 * JSON model for a short clinic record whose id, name and image are each read as a string from the
 * matching key.
 */
package me.garsavio.support.clinic;

import me.garsavio.json.JsonModel;
import me.garsavio.json.annotation.JsonField;

public class ClinicBrief extends JsonModel {

    @JsonField(key = "id")
    public String mID;

    @JsonField(key = "name")
    public String mName;

    @JsonField(key = "image")
    public String mImage;
}
