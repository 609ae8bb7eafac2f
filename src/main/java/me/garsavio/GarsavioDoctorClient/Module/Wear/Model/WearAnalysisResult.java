/*
 * Pairs a typeId from WearAnalysisItem with the doctor's text. WearReportResultInfo carries a list
 * of these.
 */
package me.garsavio.GarsavioDoctorClient.Module.Wear.Model;

import me.garsavio.json.JsonModel;
import me.garsavio.json.annotation.JsonField;

/** The doctor's analysis of one data type, as committed. */
public class WearAnalysisResult extends JsonModel {
    @JsonField(key = "type_id")
    public int typeId;
    @JsonField(key = "detail")
    public String detail;
}
