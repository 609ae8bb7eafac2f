/*
 * Builds a JSONObject from a JsonModel's annotated fields by reflection, writing each field's
 * value under the first key listed in its JsonField annotation.
 */
package me.garsavio.support.debug;

import java.lang.reflect.Field;

import me.garsavio.json.JsonModel;
import me.garsavio.json.ReflectUtils2;

import me.garsavio.json.annotation.JsonField;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonDumper {

    /**
     * Fields lacking the annotation or having an empty key list are skipped. A field whose read or
     * put fails is logged and left out, so the result can be partial.
     */
    public static JSONObject dumpJSONableObject(JsonModel model) {
        JSONObject jsonRet = new JSONObject();

        for(Field field : ReflectUtils2.getFields(model.getClass()) ) {
            JsonField annotation = field.getAnnotation(JsonField.class);
            if (annotation == null) {
                continue;
            }
            if (annotation.key() == null || annotation.key().length == 0) {
                continue;
            }

            try {
                Object fieldValue = ReflectUtils2.getFieldValue(model, field.getName());
                Object jsonValue = fieldValue;
                // equals(0) matches only an Integer zero, so null and Integer 0 both become ""; a
                // Long 0 or Double 0.0 is kept as it is.
                if (jsonValue == null || jsonValue.equals(0)) {
                    jsonValue = "";
                }
                jsonRet.put(annotation.key()[0], jsonValue);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return jsonRet;
    }
}
