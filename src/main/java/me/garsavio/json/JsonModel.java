/*
 * Base for models that parse and print themselves through JsonConverter; subclasses declare
 * annotated fields and may override fromJSONObject or toJSONObject, which JsonConverter also calls
 * for nested models. The static helpers apply the same conversion to arrays.
 */
package me.garsavio.json;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Base of the app's models: the fields marked with JsonField are read from and written to JSON
 * by JsonConverter.
 */
public abstract class JsonModel implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Fills the annotated fields from obj; keys that are missing keep the field's value. Returns this.
     */
    public Object fromJSONObject(JSONObject obj) {
        JsonConverter.fill(this, obj);
        return this;
    }

    /**
     * Returns null when the text is not a JSON object.
     */
    public Object fromJSONString(String json) {
        try {
            return fromJSONObject(new JSONObject(json));
        } catch (Exception e) {
            // Text that does not parse gives null before any field is touched.
            return null;
        }
    }

    public JSONObject toJSONObject() {
        return JsonConverter.toJSONObject(this);
    }

    @Override
    public String toString() {
        // Prints only the annotated fields, e.g. {"id":7}; null fields are left out.
        return toJSONObject().toString();
    }

    /**
     * Elements that can't be read are left out; text that is not a JSON array gives an empty list.
     */
    @SuppressWarnings("unchecked")
    public static <T> ArrayList<T> listFromJSONString(String json, Class<T> cls) {
        ArrayList<T> list = new ArrayList<T>();
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                // A JSONObject element becomes a new cls instance, which needs a no-argument
                // constructor.
                Object o = JsonConverter.j2o(array.opt(i), cls);
                if (o != null) {
                    list.add((T) o);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    public static JSONArray toJSONArray(List<?> list) {
        // A null list comes back as null, since o2j returns null unchanged.
        return (JSONArray) JsonConverter.o2j(list);
    }
}
