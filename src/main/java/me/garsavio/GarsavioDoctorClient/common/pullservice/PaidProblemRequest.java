/*
 * Describes one GET call that asks whether new paid problems arrived in the last given number of
 * seconds, and parses the reply into a PaidProblemResult.
 */
package me.garsavio.GarsavioDoctorClient.common.pullservice;

import android.content.Context;
import android.util.Log;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import me.garsavio.network.HttpMethod;
import me.garsavio.support.network.NetworkOperation;

import org.json.JSONException;
import org.json.JSONObject;

public class PaidProblemRequest extends NetworkOperation {
    
    /**
     * The 3600 default is always replaced by the constructor.
     */
    private long mTime = 3600;

    public PaidProblemRequest(long seconds, OperationCallback callback) {
        super(callback);
        
        this.mTime = seconds;
    }

    @Override
    public HttpMethod getMethod() {
        return HttpMethod.GET;
    }

    @Override
    public String buildUrlQuery() {
        // The seconds value is sent as a bare number, for example ?seconds=1300.
        return "/api/clinic/has_paid_new_problems/?seconds=" + mTime;
    }

    @Override
    protected OperationResult parseResponseString(Context context, final String responseText) {
        
        Log.d("NotificationService", responseText);
        
        PaidProblemResult result = new PaidProblemResult();

        try {
            JSONObject jsonObject = NBSJSONObjectInstrumentation.init(responseText);
            
            // A reply without is_new leaves hasNew null. Malformed JSON, or a value getBoolean
            // cannot read, makes the whole result null inside the OperationResult.
            if(jsonObject.has("is_new")) {
                result.hasNew = jsonObject.getBoolean("is_new");
            }
            
        } catch (JSONException e) {
            e.printStackTrace();
            result = null;
        }
        
        return new OperationResult(result);
    }

    @Override
    public String[] getPostData() {
        return new String[] {};
    }
    
    public static class PaidProblemResult {
        public Boolean hasNew;
    }
}
