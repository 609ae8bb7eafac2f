/*
 * Fetches the doctor's award list and reports it to a BaseRequestListener.ResponseCallback under
 * REQUEST_ID. Each object in the answer's awards array is copied field by field into an AwardItem.
 * The list for type -1 is cached in a static field and returned later without a request unless
 * reload is true. ApiRequest is given no result class, so the answer arrives as a
 * FormRequest.ParsedResult and its JSON object is read directly.
 */
package me.garsavio.GarsavioDoctorClient.Module.Achievement;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Locale;

import me.garsavio.Common.Network.OperationScheduler;
import me.garsavio.Common.Network.WebOperation;
import me.garsavio.GarsavioDoctorClient.Global.Network.ApiRequest;
import me.garsavio.support.base.BaseRequestListener;
import me.garsavio.support.network.request.FormRequest;

/**
 * The doctor's awards (medals): /api/clinic/doctor/awards/?type= (-1 for all, else one award).
 * The list is kept in memory and answered from there unless a reload is asked for; the caller
 * gets it under request id 64.
 */
public class AwardDataManager {

    public static final int REQUEST_ID = 64;

    public static class AwardItem {
        public int id;
        public boolean isObtained;
        public String realName;
        public String rule;
        public String prize;
        public JSONArray conditions;
    }

    /**
     * Shared by all callers for the life of the process; only a type -1 load writes it, and
     * nothing here clears it.
     */
    private static ArrayList<AwardItem> sAll;

    public static void loadAwardItems(boolean reload, final int type, Context context,
                                      final BaseRequestListener.ResponseCallback callback) {
        // The cache serves only type -1, so a single-award type always goes to the network; a
        // cache hit runs the callback right away, on the caller's thread.
        if (!reload && type == -1 && sAll != null) {
            callback.onGetRemoteDataFinish(REQUEST_ID, sAll, null);
            return;
        }
        // For type 3 the URL is /api/clinic/doctor/awards/?type=3.
        String url = String.format(Locale.US, "/api/clinic/doctor/awards/?type=%d", type);
        new ApiRequest(url, null, new WebOperation.OperationCallback() {
            @Override
            public void operationExecutedSuccess(WebOperation op, WebOperation.OperationResponse response) {
                Object content = response == null ? null : response.getResponseContent();
                // Anything but a ParsedResult holding an awards array, including a body that is
                // not a JSON object, is reported as a failure with a fixed message.
                JSONObject object = content instanceof FormRequest.ParsedResult ? ((FormRequest.ParsedResult) content).object : null;
                JSONArray array = object == null ? null : object.optJSONArray("awards");
                if (array == null) {
                    callback.onGetRemoteDataFinish(REQUEST_ID, null, new Exception("获取失败"));
                    return;
                }
                ArrayList<AwardItem> items = new ArrayList<AwardItem>();
                for (int i = 0; i < array.length(); i++) {
                    JSONObject o = array.optJSONObject(i);
                    AwardItem item = new AwardItem();
                    item.id = o.optInt("id");
                    item.isObtained = o.optBoolean("is_obtained");
                    item.realName = o.optString("name");
                    item.rule = o.optString("rule");
                    item.prize = o.optString("prize");
                    // conditions stays the raw JSONArray, or null when absent, for the caller to
                    // read.
                    item.conditions = o.optJSONArray("conditions");
                    items.add(item);
                }
                // Only the full list replaces the cache; a single-award load leaves it as it was.
                if (type == -1) {
                    sAll = items;
                }
                callback.onGetRemoteDataFinish(REQUEST_ID, items, null);
            }

            @Override
            public void operationExecutedFailed(WebOperation op, Exception exception) {
                // On failure the callback always gets a non-null exception; the fixed message is
                // used when none was given.
                callback.onGetRemoteDataFinish(REQUEST_ID, null, exception == null ? new Exception("获取失败") : exception);
            }
        }).sendOperation(new OperationScheduler(context));
    }
}
