/*
 * A request whose response is parsed into VerifyStatus. ScoreIncomeNavigator sends it to decide
 * where the income entry leads.
 */
package me.garsavio.GarsavioDoctorClient.Module.ScoreIncome;

import me.garsavio.Common.Network.WebOperation;
import me.garsavio.GarsavioDoctorClient.Global.Network.ApiRequest;
import me.garsavio.GarsavioDoctorClient.my.header.VerifyStatus;

/**
 * The doctor's verify status (portrait, job image): /ask/clinic/get_verify_status.
 */
public class PortraitLoadOperation extends ApiRequest {
    public PortraitLoadOperation(WebOperation.OperationCallback callback) {
        super("/ask/clinic/get_verify_status", VerifyStatus.class, callback);
    }
}
