/*
 * Requests the detail of badge 5 and turns its "extra_info" field into an ArrayList of
 * BadgeExtraInfo, which it wraps as the response content. Malformed JSON, or a missing key, gives
 * a response with null content instead of an exception.
 */
package me.garsavio.GarsavioDoctorClient.Module.Medal;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import me.garsavio.Common.Network.WebOperation;
import me.garsavio.GarsavioDoctorClient.home.invite.BadgeExtraInfo;
import me.garsavio.json.JsonModel;

/**
 * Reads the invite medal's detail rows (the "extra_info" list of badge 5), as
 * home.invite.BadgeExtraInfoRequest does; the content is an ArrayList of BadgeExtraInfo.
 */
class InviteDetailOperation extends WebOperation {
    InviteDetailOperation(OperationCallback callback) {
        super(callback);
    }

    @Override
    public String buildUrlQuery() {
        return "/api/clinic_badge/detail/5/extra_info/";
    }

    @Override
    protected OperationResponse parseResponseString(Context ctx, String responseString) {
        try {
            // getString returns the array's JSON text, which listFromJSONString then parses into
            // the list.
            String list = new JSONObject(responseString).getString("extra_info");
            return new OperationResponse(JsonModel.listFromJSONString(list, BadgeExtraInfo.class));
        } catch (JSONException e) {
            e.printStackTrace();
            return new OperationResponse(null);
        }
    }
}
