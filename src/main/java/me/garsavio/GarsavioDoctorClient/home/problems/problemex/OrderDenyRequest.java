/*
 * Network operation that denies a clinic order by posting a fixed status field and a content field
 * to the order's URL. The content is a JSON object of type deny holding the reason, rebuilt on
 * each getPostData call from the id and reason fixed at construction.
 */
package me.garsavio.GarsavioDoctorClient.home.problems.problemex;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.json.JSONException;
import org.json.JSONObject;

import me.garsavio.network.HttpMethod;
import me.garsavio.support.network.NetworkOperation;

public class OrderDenyRequest extends NetworkOperation
{
    private String mOrderId;
    private String mReason;
    
    public OrderDenyRequest(final String mOrderId, final String mReason, final OperationCallback operationCallback) {
        super(operationCallback);
        this.mOrderId = mOrderId;
        this.mReason = mReason;
    }
    
    @Override
    public String buildUrlQuery() {
        // For example order id 123 gives /api/clinic/order/123/, and a null id is formatted as the
        // text null.
        return String.format("/api/clinic/order/%s/", this.mOrderId);
    }
    
    public String generatePostContent() {
        final JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("type", "deny");
            jsonObject.put("text", this.mReason);
            String s;
            if (!(jsonObject instanceof JSONObject)) {
                s = jsonObject.toString();
            } else {
                s = NBSJSONObjectInstrumentation.toString(jsonObject);
            }
            return s;
        }
        catch (JSONException ex) {
            ex.printStackTrace();
            // On a JSON failure the content field is sent as an empty string and the request still
            // goes out.
            return "";
        }
    }
    
    @Override
    public HttpMethod getMethod() {
        return HttpMethod.POST;
    }
    
    @Override
    public String[] getPostData() {
        // Flat alternating key/value pairs: status is d and content is the JSON text.
        return new String[] { "status", "d", "content", this.generatePostContent() };
    }
}
