/*
 * Builds the request for one record of a report, with the data type and the record index as query
 * parameters, and names ReportDetail as the response class.
 */
package me.garsavio.GarsavioDoctorClient.Module.Wear.Operation;

import me.garsavio.GarsavioDoctorClient.Module.Wear.Data.ReportDetail;
import me.garsavio.GarsavioDoctorClient.Global.Network.ApiRequest;

/**
 * Reads one record of a data type of a report; record 0 is the newest.
 */
public class ReportDetailOperation extends ApiRequest {
    public ReportDetailOperation(int typeId, int reportId, int recordNum, OperationCallback callback) {
        // Example: typeId 3, reportId 42, recordNum 0 gives
        // /api/v5/wearable/report/42/record?type_id=3&record_num=0.
        super("/api/v5/wearable/report/" + reportId + "/record?type_id=" + typeId + "&record_num=" + recordNum,
                ReportDetail.class, callback);
    }
}
