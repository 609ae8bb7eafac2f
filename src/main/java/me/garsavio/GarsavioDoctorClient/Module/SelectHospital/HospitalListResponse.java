/*
 * Parses the grade-keyed hospital map by hand: fromJSONObject empties data, walks the keys of the
 * "data" object and builds one HospitalItem list per key.
 */
package me.garsavio.GarsavioDoctorClient.Module.SelectHospital;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;

import me.garsavio.json.JsonModel;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A city's hospitals grouped by grade, {"data": {"3a": [hospital, ...], ...}}, in the server's
 * key order.
 */
public class HospitalListResponse extends JsonModel {
    /**
     * LinkedHashMap keeps the grades in the order they were put.
     */
    public LinkedHashMap<String, ArrayList<HospitalItem>> data = new LinkedHashMap<String, ArrayList<HospitalItem>>();

    @Override
    public Object fromJSONObject(JSONObject obj) {
        // Clearing first lets one instance be parsed again without keeping old grades.
        data.clear();
        JSONObject groups = obj == null ? null : obj.optJSONObject("data");
        if (groups != null) {
            Iterator<String> keys = groups.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                ArrayList<HospitalItem> items = new ArrayList<HospitalItem>();
                // A key whose value is not an array still gets an empty list, e.g.
                // {"data":{"a":1}} yields a → [].
                JSONArray array = groups.optJSONArray(key);
                for (int i = 0; array != null && i < array.length(); i++) {
                    JSONObject item = array.optJSONObject(i);
                    // Entries that are not objects are skipped.
                    if (item != null) {
                        items.add((HospitalItem) new HospitalItem().fromJSONObject(item));
                    }
                }
                data.put(key, items);
            }
        }
        // Returns itself so callers can cast or chain the result.
        return this;
    }
}
