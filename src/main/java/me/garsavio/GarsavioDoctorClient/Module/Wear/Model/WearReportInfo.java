/*
 * JSON model of a whole report. JsonModel fills the nested UserInfo and InterventionInfo objects,
 * and the lists of analyses and intervention items, from their keys. ReportLoadCallback stores the
 * result in the detail activity's mInfo.
 */
package me.garsavio.GarsavioDoctorClient.Module.Wear.Model;

import java.util.ArrayList;

import me.garsavio.json.JsonModel;
import me.garsavio.json.annotation.JsonField;

/** A wearable report: the user, the analyses and the interventions. */
public class WearReportInfo extends JsonModel {
    /**
     * age and sex stay strings, as the JSON sends them.
     */
    public static class UserInfo extends JsonModel {
        @JsonField(key = "age")
        public String age;
        @JsonField(key = "sex")
        public String sex;
    }

    /**
     * Groups the intervention items under one heading title.
     */
    public static class InterventionInfo extends JsonModel {
        @JsonField(key = "title")
        public String title;
        @JsonField(key = "intervention_list")
        public ArrayList<WearInterventionItem> interventionList;
    }

    @JsonField(key = "user_info")
    public UserInfo userInfo;
    @JsonField(key = "analysis_list")
    public ArrayList<WearAnalysisItem> analysisList;
    @JsonField(key = "intervention_info")
    public InterventionInfo interventionInfo;
}
