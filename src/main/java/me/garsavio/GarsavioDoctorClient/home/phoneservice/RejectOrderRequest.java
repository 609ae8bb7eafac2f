/*
 * POST that refuses one order with a reason. The order id fills the URL path, and the post data
 * carries a JSON content string built from the reason. PhoneServiceRejectActivity creates it with
 * a RejectRequestListener as its callback.
 */
package me.garsavio.GarsavioDoctorClient.home.phoneservice;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import me.garsavio.network.HttpMethod;
import me.garsavio.support.network.NetworkOperation;

import org.json.JSONException;
import org.json.JSONObject;

public class RejectOrderRequest extends NetworkOperation {

    private String mOrderId;
    private String mReason;

    public RejectOrderRequest(String orderId, String reason, OperationCallback callback) {
        super(callback);
        mOrderId = orderId;
        mReason = reason;
    }

    @Override
    public HttpMethod getMethod() {
        return HttpMethod.POST;
    }

    @Override
    public String buildUrlQuery() {
        return String.format("/api/clinic/order/%s/", mOrderId);
    }

    @Override
    public String[] getPostData() {
        return new String[]{
                "status",
                "d",
                "content", generatePostContent()};
    }

    /**
     * A reason of "busy" gives an object with type "deny" and text "busy". If building the JSON
     * throws, the stack trace is printed and the empty string is returned.
     */
    public String generatePostContent(){
        String contentStr = "";
        try {
            JSONObject content = new JSONObject();
            content.put("type", "deny");
            content.put("text", mReason);
            contentStr = NBSJSONObjectInstrumentation.toString(content);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return contentStr;
    }
}
