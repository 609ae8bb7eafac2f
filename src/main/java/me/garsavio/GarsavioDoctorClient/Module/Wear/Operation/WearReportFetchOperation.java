/*
 * Builds the request for a report's detail path and names WearReportInfo as the class the response
 * is read into.
 */
package me.garsavio.GarsavioDoctorClient.Module.Wear.Operation;

import me.garsavio.GarsavioDoctorClient.Module.Wear.Model.WearReportInfo;
import me.garsavio.GarsavioDoctorClient.Global.Network.ApiRequest;

/**
 * Reads a report: user, analyses, interventions (with what was committed).
 */
public class WearReportFetchOperation extends ApiRequest {
    public WearReportFetchOperation(int reportId, OperationCallback callback) {
        // Example: reportId 42 gives /api/v5/wearable/report/42/detail.
        super("/api/v5/wearable/report/" + reportId + "/detail", WearReportInfo.class, callback);
    }
}
