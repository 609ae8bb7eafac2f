/*
 * Builds the paged request for the consultation home list and parses the JSON response into
 * ReferralDoctorListData.
 */
package me.garsavio.consultation.referral;

import android.content.Context;
import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.json.JSONException;

import me.garsavio.json.JsonConverter;
import me.garsavio.support.network.NetworkOperation;

public class ReferralListRequest extends NetworkOperation {
    private String clinicNo;
    private int page;

    public ReferralListRequest(String clinicNo, int page) {
        this.clinicNo = clinicNo;
        this.page = page;
    }

    @Override
    public String buildUrlQuery() {
        // TextUtils.isEmpty treats null and empty alike, so both leave out clinic_no. For example,
        // clinicNo "12" with page 2 gives /chat_group/consultation/home/?clinic_no=12&page=2.
        if (TextUtils.isEmpty(clinicNo)) {
            return String.format("/chat_group/consultation/home/?page=%s", Integer.toString(page));
        } else {
            return String.format("/chat_group/consultation/home/?clinic_no=%s&page=%s", clinicNo,
                    Integer.toString(page));
        }
    }

    @Override
    protected OperationResult parseResponseString(Context context, String responseString) {
        OperationResult result = null;
        try {
            Object data = JsonConverter.j2o(NBSJSONObjectInstrumentation.init(responseString), ReferralDoctorListData.class);
            result = new OperationResult(data);
        } catch (JSONException e) {
            e.printStackTrace();
            result = new OperationResult(null);
        }
        return result;
    }
}
