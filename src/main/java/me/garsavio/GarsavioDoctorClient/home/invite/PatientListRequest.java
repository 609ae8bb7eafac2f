/*
 * Fetches one page of invited patients with a GET and parses the reply into InvitePatientInfo
 * rows. The page number is fixed at construction and placed in the query string.
 * parseResponseString builds the list that the callback receives.
 */
package me.garsavio.GarsavioDoctorClient.home.invite;

import android.content.Context;

import com.networkbench.agent.impl.instrumentation.NBSJSONArrayInstrumentation;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import me.garsavio.network.HttpMethod;
import me.garsavio.network.RequestConfig;
import me.garsavio.support.network.NetworkOperation;

@RequestConfig(method = HttpMethod.GET)
public class PatientListRequest extends NetworkOperation {
    private int mPage;
    public PatientListRequest(NetworkOperation.OperationCallback callback, int page) {
        super(callback);
        mPage = page;
    }

    @Override
    public String buildUrlQuery() {
        // Locale.US keeps the digits ASCII. For page 2 the query ends in ?page=2.
        return String.format(Locale.US, "/clinic/v3/doctor_pull_user/patient_list/?page=%d", mPage);
    }

    @Override
    protected String[] getPostData() {
        return new String[0];
    }

    @Override
    protected OperationResult parseResponseString(Context context, String responseString) {
        JSONArray jsonResult = null;
        ArrayList<InvitePatientInfo> recruitList = new ArrayList<InvitePatientInfo>();
        OperationResult result = null;
        InvitePatientInfo info;
        JSONObject jsonObj;
        int i;

        try {
            // The body must be a top-level JSON array. An empty array gives an empty list.
            jsonResult = NBSJSONArrayInstrumentation.init(responseString);
            for(i = 0; i < jsonResult.length(); i++) {
                jsonObj = jsonResult.getJSONObject(i);
                info = new InvitePatientInfo();
                info.fromJSONObject(jsonObj);
                recruitList.add(info);
            }
            result = new OperationResult(recruitList);
        } catch (JSONException e) {
            e.printStackTrace();
            result = new OperationResult(null);
        }
        return result;
    }
}
