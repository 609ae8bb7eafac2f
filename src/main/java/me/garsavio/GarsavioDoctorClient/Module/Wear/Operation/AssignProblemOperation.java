/*
 * Builds a POST to the given report's assign path, passing null where the other requests pass a
 * result class, and an empty parameter array.
 */
package me.garsavio.GarsavioDoctorClient.Module.Wear.Operation;

import me.garsavio.GarsavioDoctorClient.Global.Network.ApiRequest;
import me.garsavio.network.HttpMethod;

/**
 * Claims a new report for the doctor.
 */
public class AssignProblemOperation extends ApiRequest {
    public AssignProblemOperation(int reportId, OperationCallback callback) {
        super("/api/v5/wearable/report/" + reportId + "/assign", null, new String[0], HttpMethod.POST, callback);
    }
}
