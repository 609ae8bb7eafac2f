/*
 * Fetches the report counts from the count path, then copies every key of the returned JSON
 * object, with its integer value, into a map that becomes the response content.
 */
package me.garsavio.GarsavioDoctorClient.Module.Wear.Operation;

import android.content.Context;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;

import me.garsavio.Common.Network.WebOperation;

/**
 * Reads the number of reports of each status; the content is a HashMap from status to count.
 */
public class BadgeCountOperation extends WebOperation {
    public BadgeCountOperation(OperationCallback callback) {
        super(callback);
    }

    @Override
    public String buildUrlQuery() {
        return "/api/v5/wearable/report/count";
    }

    @Override
    protected OperationResponse parseResponseString(Context ctx, String responseString) {
        HashMap<String, Integer> counts = new HashMap<String, Integer>();
        try {
            JSONObject json = new JSONObject(responseString);
            for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String key = keys.next();
                // optInt gives 0 for a value that is not a number, so {"new": 3} maps new to 3 and
                // {"new": "x"} maps new to 0 without failing.
                counts.put(key, json.optInt(key));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new OperationResponse(counts);
    }
}
