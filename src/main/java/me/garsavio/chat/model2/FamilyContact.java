/*
 * JSON model for one family contact; the JSON id key maps to ehrID and cellphone to mobile.
 */
package me.garsavio.chat.model2;

import me.garsavio.json.JsonModel;
import me.garsavio.json.annotation.JsonField;

public class FamilyContact extends JsonModel {
    @JsonField(key = "name")
    public String name;

    @JsonField(key = "cellphone")
    public String mobile;

    @JsonField(key = "id")
    public String ehrID;

    @JsonField(key = "image")
    public String avatar;

    @JsonField(key = "relation")
    public String relation;

    /**
     * The sex value is held as a single char.
     */
    @JsonField(key = "sex")
    public char gender;
}
