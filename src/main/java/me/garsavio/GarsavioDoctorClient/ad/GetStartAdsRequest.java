/*
 * Network operation that asks the "/ad/get_start_ads/" path for the start-page ad list and parses
 * the JSON reply into a StartPageAdsResult for its callback.
 */
package me.garsavio.GarsavioDoctorClient.ad;

import me.garsavio.json.JsonModel;
import me.garsavio.support.network.NetworkOperation;

public class GetStartAdsRequest extends NetworkOperation {

    public GetStartAdsRequest(OperationCallback callback) {
        super(callback);
    }

    @Override
    public String buildUrlQuery() {
        return "/ad/get_start_ads/";
    }

    @Override
    protected JsonModel prepareResultObject() {
        return new StartPageAdsResult();
    }
}
