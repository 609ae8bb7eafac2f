/*
 * Fetches one fixed badge's extra info with a GET and turns the reply into a list of
 * BadgeExtraInfo. The NetworkOperation base builds the request from buildUrlQuery and passes the
 * raw body to parseResponseString, and that OperationResult reaches the callback.
 */
package me.garsavio.GarsavioDoctorClient.home.invite;

import android.content.Context;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import me.garsavio.json.JsonModel;
import me.garsavio.network.HttpMethod;
import me.garsavio.network.RequestConfig;
import me.garsavio.support.network.NetworkOperation;

@RequestConfig(method = HttpMethod.GET)
public class BadgeExtraInfoRequest extends NetworkOperation {
    public BadgeExtraInfoRequest(OperationCallback callback) {
        super(callback);
    }

    @Override
    public String buildUrlQuery() {
        return "/api/clinic_badge/detail/5/extra_info/";
    }

    @Override
    protected OperationResult parseResponseString(Context context, String responseString) {
        JSONObject jsonResult;
        ArrayList lst;
        OperationResult result;
        try {
            jsonResult = NBSJSONObjectInstrumentation.init(responseString);
            lst = JsonModel.listFromJSONString(jsonResult.getString("extra_info"), BadgeExtraInfo.class);
            result = new OperationResult(lst);
        } catch (JSONException e) {
            e.printStackTrace();
            result = new OperationResult(null);
        }
        return result;
    }

    @Override
    protected String[] getPostData() {
        // An empty array, since a GET sends no form fields.
        return new String[0];
    }
}
