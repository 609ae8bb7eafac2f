/*
 * A request for the score detail that passes null as its response class, so only the callback sees
 * the outcome.
 */
package me.garsavio.GarsavioDoctorClient.Module.ScoreIncome;

import me.garsavio.Common.Network.WebOperation;
import me.garsavio.GarsavioDoctorClient.Global.Network.ApiRequest;

/**
 * The doctor's score rules for the score detail screen: /api/clinic/doctor/score_detail/.
 */
class ScoreOperation extends ApiRequest {
    ScoreOperation(WebOperation.OperationCallback callback) {
        super("/api/clinic/doctor/score_detail/", null, callback);
    }
}
