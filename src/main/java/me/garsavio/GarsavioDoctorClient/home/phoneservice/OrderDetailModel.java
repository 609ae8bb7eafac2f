/*
 * Network model that fetches one order's detail as an OrderDetailResult.
 * PhoneServiceStatusActivity builds a fresh one on every resume and listens for its status
 * changes.
 */
package me.garsavio.GarsavioDoctorClient.home.phoneservice;

import android.content.Context;

import me.garsavio.support.model.NetworkModel;
import me.garsavio.support.network.NetworkOperation;
import me.garsavio.support.network.request.ObjectRequest;

public class OrderDetailModel extends NetworkModel<OrderDetailResult> {

    private String mOrderId;

    public OrderDetailModel(Context context, String orderId) {
        super(context);
        mOrderId = orderId;
    }

    @Override
    public NetworkOperation getWebOperation() {
        // Order id "123" gives "/api/clinic/order/123/detail/".
        String formatUrl = String.format("/api/clinic/order/%s/detail/", mOrderId);
        return new ObjectRequest(formatUrl, OrderDetailResult.class);
    }

}
