/*
 * JSON model for one chart. ImageExpandClickListener passes largeImage to WearBigImageDialog.
 */
package me.garsavio.GarsavioDoctorClient.Module.Wear.Model;

import me.garsavio.json.JsonModel;
import me.garsavio.json.annotation.JsonField;

/** A chart of an analysis and its large version. */
public class WearImageItem extends JsonModel {
    @JsonField(key = "image")
    public String image;
    @JsonField(key = "large_image")
    public String largeImage;
}
