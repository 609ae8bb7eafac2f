/*
 * Fetches a fixed URL and turns the body into an ArrayList of itemClass objects through
 * JsonConverter. When no array is found, or reading or converting fails, the response holds null
 * content instead of reporting an error.
 */
package me.garsavio.Common.Network;

import android.content.Context;

import java.util.Iterator;

import me.garsavio.json.JsonConverter;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * GET whose answer is a JSON array (or an object holding one) of itemClass items; the response
 * content is an ArrayList of them.
 */
public class ListWebOperation extends WebOperation {

    private final String mUrl;
    private final Class<?> mItemClass;

    public ListWebOperation(String url, Class<?> itemClass, OperationCallback callback) {
        super(callback);
        mUrl = url;
        mItemClass = itemClass;
    }

    @Override
    public String buildUrlQuery() {
        // The URL is used exactly as given; no query parameters are added.
        return mUrl;
    }

    @Override
    protected OperationResponse parseResponseString(Context ctx, String responseString) {
        try {
            // nextValue reads only the first JSON value, so the body may turn out to be an array,
            // an object or something else.
            Object json = new JSONTokener(responseString).nextValue();
            if (json instanceof JSONObject) {
                JSONObject object = (JSONObject) json;
                Iterator<String> keys = object.keys();
                // Cleared so that an object with no array field falls through to the null
                // response.
                json = null;
                // The first key whose value is an array wins, in the order JSONObject.keys()
                // gives, which need not match the text; e.g. {"total":3,"list":[...]} yields the
                // list array.
                while (keys.hasNext() && json == null) {
                    json = object.optJSONArray(keys.next());
                }
            }
            if (json instanceof JSONArray) {
                return new OperationResponse(JsonConverter.j2o(json, mItemClass));
            }
        } catch (Exception e) {
            // Parse and conversion errors are printed and swallowed.
            e.printStackTrace();
        }
        // Reached for bodies that are not arrays and after errors; the content here is null, never
        // an empty list.
        return new OperationResponse(null);
    }
}
