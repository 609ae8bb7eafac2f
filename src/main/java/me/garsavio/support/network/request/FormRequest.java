/*
 * Sends a form request to a fixed URL and interprets the JSON reply with a few alternative success
 * and message keys. The result is a ParsedResult wrapped in an OperationResult. The method is POST
 * whenever params are given, unless a constructor receives an explicit HttpMethod.
 */
package me.garsavio.support.network.request;

import android.content.Context;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import me.garsavio.network.HttpMethod;
import me.garsavio.support.network.NetworkOperation;

import org.json.JSONException;
import org.json.JSONObject;

public class FormRequest extends NetworkOperation {

    private String mUrl;
    private String[] mParams;
    private HttpMethod mHttpMethod = HttpMethod.GET;

    public FormRequest(String url, String[] params, OperationCallback listener) {
        super(listener);
        this.mUrl = url;
        this.mParams = params;
        // Null params mean GET; any array, even an empty one, means POST.
        this.mHttpMethod = mParams == null ? HttpMethod.GET : HttpMethod.POST;
    }

    public FormRequest(boolean failWhenError, boolean canRetry, int priority, String url, String[] params, OperationCallback listener) {
        super(failWhenError, canRetry, priority, listener);
        this.mUrl = url;
        this.mParams = params;
        this.mHttpMethod = mParams == null ? HttpMethod.GET : HttpMethod.POST;
    }    
    
    public FormRequest(String url, String[] params, HttpMethod method, OperationCallback listener) {
        super(listener);
        this.mUrl = url;
        this.mParams = params;
        this.mHttpMethod = method;
    }

    public FormRequest(boolean failWhenError, boolean canRetry, int priority, String url, String[] params, HttpMethod method, OperationCallback listener) {
        super(failWhenError, canRetry, priority, listener);
        this.mUrl = url;
        this.mParams = params;
        this.mHttpMethod = method;
    }

    @Override
    public HttpMethod getMethod() {
        return mHttpMethod;
    }

    @Override
    public String buildUrlQuery() {
        return mUrl;
    }

    @Override
    protected OperationResult parseResponseString(Context context, String response) {
        
        // Starts with succ false and empty strings, so a reply with none of the keys below reads
        // as a failure with no message.
        ParsedResult result = new ParsedResult();
        result.response = response;
        
        try {
            JSONObject json = NBSJSONObjectInstrumentation.init(response);
            result.object = json;
            
            // Keys are checked in order and only the first present is used. For example,
            // {"error":"0","msg":"ok"} gives succ true and msg "ok", while {"error":"1"} gives
            // succ false.
            if (json.has("error")){
                String error = json.getString("error");
                result.succ = error.equalsIgnoreCase("0") || error.equalsIgnoreCase("false");
            } else if (json.has("success")){
                result.succ = json.getBoolean("success");
            } else if (json.has("is_success")) {
                result.succ = json.getBoolean("is_success");
            }
            
            if (json.has("msg")){
                result.msg = json.getString("msg");
            } else if (json.has("message")){
                result.msg = json.getString("message");
            } else if (json.has("error_msg")){
                result.msg = json.getString("error_msg");
            }
        } catch (JSONException e){
            result.succ = false;
        }
        return new OperationResult(result);
    }

    @Override
    public String[] getPostData() {
        return mParams;
    }

    /**
     * Plain holder that callers read from OperationResult; the raw response is always kept, even
     * when parsing fails.
     */
    public static class ParsedResult {
        public boolean succ = false;
        public String msg = "";
        public String response= "";
        public JSONObject object = null;
    }
}
