/*
 * Model that fetches the clinic service-price record: each load sends one ObjectRequest to the
 * service_price endpoint, parsed into ServicePriceResult, and ServicePriceCallback reports the
 * result through the model's data and status.
 */
package me.garsavio.GarsavioDoctorClient.services.text;

import me.garsavio.network.RequestManager;
import me.garsavio.json.annotation.JsonField;
import me.garsavio.support.AppContext;
import me.garsavio.support.model.BaseModel;
import me.garsavio.support.network.request.ObjectRequest;

public class ServicePriceLoader extends BaseModel {

    @Override
    protected void doLoadData(Object[] params) {
        RequestManager manager = RequestManager.getInstance(AppContext.getContext());
        ObjectRequest request = new ObjectRequest("/api/v5/clinic/service_price", ServicePriceResult.class, null);
        manager.sendRequest(request, new ServicePriceCallback(this));
    }

    /**
     * The has_recommend flag is the only field read from the JSON.
     */
    public static class ServicePriceResult {
        @JsonField(key = "has_recommend")
        public boolean hasRecommend;
    }
}
