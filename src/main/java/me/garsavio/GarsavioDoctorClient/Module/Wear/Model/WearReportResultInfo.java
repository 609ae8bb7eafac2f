/*
 * JSON model of a commit. It carries the report id plus one result per analysis and per
 * intervention, under analysis_list and intervention_list.
 */
package me.garsavio.GarsavioDoctorClient.Module.Wear.Model;

import java.util.ArrayList;

import me.garsavio.json.JsonModel;
import me.garsavio.json.annotation.JsonField;

/** What the doctor commits for a report. */
public class WearReportResultInfo extends JsonModel {
    @JsonField(key = "report_id")
    public int reportId;
    @JsonField(key = "analysis_list")
    public ArrayList<WearAnalysisResult> analyisList;
    @JsonField(key = "intervention_list")
    public ArrayList<WearInterventionResult> interventionList;
}
