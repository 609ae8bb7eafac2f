/*
 * JSON model of a list row. When the row is tapped, its reportId becomes the detail screen's
 * wear_report_id extra.
 */
package me.garsavio.GarsavioDoctorClient.Module.Wear.Data;

import me.garsavio.json.JsonModel;
import me.garsavio.json.annotation.JsonField;

/** A row of the report list. */
public class ReportItem extends JsonModel {
    @JsonField(key = "report_id")
    public int reportId;
    @JsonField(key = "title")
    public String title;
    @JsonField(key = "date")
    public String date;
}
