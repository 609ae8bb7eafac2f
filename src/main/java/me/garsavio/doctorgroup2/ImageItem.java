/*
 * Holds one image URL parsed from the "img_src" JSON key.
 */
package me.garsavio.doctorgroup2;

import me.garsavio.json.JsonModel;
import me.garsavio.json.annotation.JsonField;

public final class ImageItem extends JsonModel {

    @JsonField(key = "img_src")
    public String mImgUrl;
}
