/*
 * JSON model of one template. title is what the picker lists, and detail is the text put into the
 * input.
 */
package me.garsavio.GarsavioDoctorClient.Module.Wear.Model;

import me.garsavio.json.JsonModel;
import me.garsavio.json.annotation.JsonField;

/** A ready-made text the doctor can pick. */
public class WearTemplateItem extends JsonModel {
    @JsonField(key = "title")
    public String title;
    @JsonField(key = "detail")
    public String detail;
}
