/*
 * Fetches one tab of a conference. The tab type given at construction picks both the URL and how
 * the answer is parsed. Types 2 and 4 return the "guests" or "hotels" array as an ArrayList of
 * ConferenceItem, with each item marked with its type. Every other type returns one
 * ConferenceDetail. Any parse error gives a response with null content.
 */
package me.garsavio.GarsavioDoctorClient.Module.News;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.util.ArrayList;
import java.util.Locale;

import me.garsavio.Common.Network.WebOperation;
import me.garsavio.json.JsonConverter;
import me.garsavio.json.JsonModel;
import me.garsavio.json.annotation.JsonField;

/**
 * Loads one tab of a conference: the detail (description, schedule, route; tabs 0, 1, 3) from
 * /api/news/conference/<id>/, the guests (2) or the hotels (4) from .../guests/ and .../hotels/.
 */
public class ConferenceOperation extends WebOperation {

    /**
     * The conference detail shared by tabs 0, 1 and 3. isSignup is the state that
     * RegisterButtonListener toggles.
     */
    public static class ConferenceDetail extends JsonModel {
        @JsonField(key = "info1")
        public String info1;
        @JsonField(key = "info2")
        public String info2;
        @JsonField(key = "schedule")
        public String schedule;
        @JsonField(key = "address")
        public String address;
        @JsonField(key = "is_signup")
        public boolean isSignup;
    }

    /** A guest (type 2) or a hotel (type 4). */
    public static class ConferenceItem extends JsonModel {
        @JsonField(key = "name")
        public String name;
        @JsonField(key = "avatar")
        public String avatar;
        @JsonField(key = "title")
        public String title;
        @JsonField(key = "topic")
        public String topic;
        @JsonField(key = "price")
        public String price;
        @JsonField(key = "star_level")
        public String starLevel;
        @JsonField(key = "address")
        public String address;
        /**
         * This field is not read from JSON; parseResponseString sets it to the type of the request
         * that produced the item.
         */
        public int type;
    }

    /**
     * This id is formatted into the URL with %d.
     */
    private final int mConferenceId;
    private final int mType;

    public ConferenceOperation(int conferenceId, int type, OperationCallback callback) {
        super(callback);
        mConferenceId = conferenceId;
        mType = type;
    }

    @Override
    public String buildUrlQuery() {
        // For conference 17, type 2 gives "/api/news/conference/17/guests/", type 4 gives
        // ".../17/hotels/", and any other type gives "/api/news/conference/17/". Locale.US keeps
        // the digits ASCII.
        String part = mType == 2 ? "guests/" : mType == 4 ? "hotels/" : "";
        return String.format(Locale.US, "/api/news/conference/%d/%s", mConferenceId, part);
    }

    @Override
    protected OperationResponse parseResponseString(Context ctx, String responseString) {
        try {
            // An answer that is not a JSON object makes this cast throw, and the catch below turns
            // that into null content.
            JSONObject json = (JSONObject) new JSONTokener(responseString).nextValue();
            // Every type except 2 and 4 reads the same detail object.
            if (mType != 2 && mType != 4) {
                return new OperationResponse(JsonConverter.j2o(json, ConferenceDetail.class));
            }
            // If the "guests" or "hotels" key is missing, getJSONArray throws, and the result is
            // also null content.
            JSONArray array = json.getJSONArray(mType == 2 ? "guests" : "hotels");
            ArrayList<ConferenceItem> items = new ArrayList<ConferenceItem>();
            for (int i = 0; i < array.length(); i++) {
                ConferenceItem item = (ConferenceItem) JsonConverter.j2o(array.get(i), ConferenceItem.class);
                // Each item is marked with its type here, because the JSON does not carry it.
                item.type = mType;
                items.add(item);
            }
            return new OperationResponse(items);
        } catch (Exception e) {
            e.printStackTrace();
            return new OperationResponse(null);
        }
    }
}
