/*
 * JsonModel fills the three public fields from title, number and is_red. number is kept as text
 * and is not parsed.
 */
package me.garsavio.GarsavioDoctorClient.Module.Wear.Data;

import me.garsavio.json.JsonModel;
import me.garsavio.json.annotation.JsonField;

/** One value of a wearable record; red when out of range. */
public class ReportDataItem extends JsonModel {
    @JsonField(key = "title")
    public String title;
    @JsonField(key = "number")
    public String number;
    @JsonField(key = "is_red")
    public boolean isRed;
}
