/*
 * Committed counterpart of WearInterventionItem. It keeps the item's title and the doctor's text,
 * and is listed in WearReportResultInfo.
 */
package me.garsavio.GarsavioDoctorClient.Module.Wear.Model;

import me.garsavio.json.JsonModel;
import me.garsavio.json.annotation.JsonField;

/** The doctor's text for one intervention, as committed. */
public class WearInterventionResult extends JsonModel {
    @JsonField(key = "title")
    public String title;
    @JsonField(key = "detail")
    public String detail;
}
