/*
 * Posts a report's analysis list and intervention list as two named parameters, each holding the
 * JSON array text of its list.
 */
package me.garsavio.GarsavioDoctorClient.Module.Wear.Operation;

import me.garsavio.GarsavioDoctorClient.Module.Wear.Model.WearReportResultInfo;
import me.garsavio.GarsavioDoctorClient.Global.Network.ApiRequest;
import me.garsavio.json.JsonModel;
import me.garsavio.network.HttpMethod;

/**
 * Commits the doctor's analyses and interventions of a report.
 */
public class WearReportCommitOperation extends ApiRequest {
    public WearReportCommitOperation(WearReportResultInfo info, OperationCallback callback) {
        // The parameter array alternates name and value, and info.reportId picks the path. A null
        // list is sent as the literal [], so both names are always present.
        super("/api/v5/wearable/report/" + info.reportId + "/commit", null, new String[]{
                "analysis_list", info.analyisList == null ? "[]" : String.valueOf(JsonModel.toJSONArray(info.analyisList)),
                "intervention_list", info.interventionList == null ? "[]" : String.valueOf(JsonModel.toJSONArray(info.interventionList))}, HttpMethod.POST, callback);
    }
}
