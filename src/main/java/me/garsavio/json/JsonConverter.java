/*
 * Converts between org.json values and Java objects by dispatching on runtime type: j2o makes
 * lists, new instances or coerced scalars from parsed JSON, and o2j turns objects back into JSON
 * values. fill and toJSONObject do the per-field work over the list ReflectUtils2 returns, and
 * JsonModel delegates to them. read recurses into j2o for nested values, so a tree of models loads
 * in one call.
 */
package me.garsavio.json;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;

import me.garsavio.json.annotation.JsonField;

/**
 * The one mapping engine between JSON and objects whose fields carry JsonField: JsonModel
 * subclasses and plain classes alike, all superclasses, private fields, nested objects and
 * ArrayList fields (element type from the field's generic type). Reading is lenient: "1" or 1 for
 * an int, 0/1/"true" for a boolean, a number for a String. A missing or null key keeps the field's
 * value (or its defValue when one is given).
 */
public class JsonConverter {

    /**
     * JSONObject -> new instance of cls (a JsonModel fills itself through fromJSONObject),
     * JSONArray -> ArrayList of cls, a scalar -> coerced to cls when cls is a scalar type.
     * Returns null when nothing can be made.
     */
    public static Object j2o(Object json, Class<?> cls) {
        // JSONObject.NULL, the JSON null marker, also maps to Java null, so array elements holding
        // it are dropped.
        if (json == null || json == JSONObject.NULL) {
            return null;
        }
        // Matching values pass through, e.g. a JSONObject asked for as JSONObject; only a
        // JSONArray with cls Object still becomes an ArrayList, which read needs for raw or
        // Object-typed list fields.
        if (cls == null || cls.isInstance(json) && !(json instanceof JSONArray && cls == Object.class)) {
            return json;
        }
        if (json instanceof JSONArray) {
            JSONArray array = (JSONArray) json;
            ArrayList<Object> list = new ArrayList<Object>();
            for (int i = 0; i < array.length(); i++) {
                Object o = j2o(array.opt(i), cls);
                // Null results are dropped, so the list can be shorter than the array: [1, null,
                // "x"] read as Integer gives [1].
                if (o != null) {
                    list.add(o);
                }
            }
            return list;
        }
        if (json instanceof JSONObject) {
            // Without a no-argument constructor, newInstance gives null, and so does this call.
            Object o = newInstance(cls);
            if (o instanceof JsonModel) {
                // A JsonModel parses through its own fromJSONObject, so an override controls
                // nested parsing too.
                return ((JsonModel) o).fromJSONObject((JSONObject) json);
            }
            if (o != null) {
                fill(o, (JSONObject) json);
            }
            return o;
        }
        return isScalar(cls) ? coerce(json, cls) : json;
    }

    /**
     * Object -> JSON: a JsonModel through its toJSONObject(), a list -> JSONArray, any other
     * object -> JSONObject of its JsonField fields, scalars unchanged.
     */
    public static Object o2j(Object o) {
        if (o == null || o instanceof String || o instanceof Number || o instanceof Boolean
                || o instanceof JSONObject || o instanceof JSONArray) {
            return o;
        }
        if (o instanceof Character || o instanceof Enum) {
            return o.toString();
        }
        // Checked before Collection and Map, so a model that is also one of them still writes
        // through toJSONObject.
        if (o instanceof JsonModel) {
            return ((JsonModel) o).toJSONObject();
        }
        if (o instanceof Collection) {
            JSONArray array = new JSONArray();
            for (Object e : (Collection<?>) o) {
                array.put(o2j(e));
            }
            return array;
        }
        if (o instanceof Map) {
            return new JSONObject((Map<?, ?>) o);
        }
        return toJSONObject(o);
    }

    /**
     * Fills the JsonField fields of target from json.
     */
    static void fill(Object target, JSONObject json) {
        if (json == null) {
            return;
        }
        for (Field f : ReflectUtils2.getFields(target.getClass())) {
            JsonField annotation = f.getAnnotation(JsonField.class);
            if (annotation == null) {
                continue;
            }
            Object raw = null;
            for (String key : annotation.key()) {
                Object v = json.opt(key);
                // The first present, non-null key wins: keys {"uid", "id"} over {"uid":null,
                // "id":7} give 7.
                if (v != null && v != JSONObject.NULL) {
                    raw = v;
                    break;
                }
            }
            if (raw == null) {
                // defValue is text and is coerced like any JSON value, so "3" sets an int field to
                // 3; an empty defValue counts as none.
                raw = TextUtils.isEmpty(annotation.defValue()) ? null : annotation.defValue();
            }
            if (raw == null) {
                continue;
            }
            try {
                Object value = read(raw, f.getType(), f.getGenericType());
                // A null result, e.g. "abc" for an int, leaves the field as it is; a failure on
                // one field is printed and the rest still load.
                if (value != null) {
                    f.set(target, value);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The JsonField fields of o (not null ones) under their first key.
     */
    static JSONObject toJSONObject(Object o) {
        JSONObject json = new JSONObject();
        for (Field f : ReflectUtils2.getFields(o.getClass())) {
            JsonField annotation = f.getAnnotation(JsonField.class);
            if (annotation == null || annotation.key().length == 0) {
                continue;
            }
            try {
                Object value = f.get(o);
                if (value != null) {
                    // Only the first key is written, so a value read through a later key is
                    // written back under the first.
                    json.put(annotation.key()[0], o2j(value));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return json;
    }

    private static Object read(Object v, Class<?> type, Type genericType) throws Exception {
        if (Collection.class.isAssignableFrom(type)) {
            // Array text inside a string, e.g. "[1,2]", is parsed first so it loads like a real
            // array.
            if (v instanceof String && ((String) v).trim().startsWith("[")) {
                v = new JSONArray((String) v);
            }
            if (!(v instanceof JSONArray)) {
                return null;
            }
            Class<?> elementType = Object.class;
            if (genericType instanceof ParameterizedType) {
                // List<User> gives User, List<List<User>> gives the raw List, and a raw field
                // leaves Object.
                Type arg = ((ParameterizedType) genericType).getActualTypeArguments()[0];
                if (arg instanceof Class) {
                    elementType = (Class<?>) arg;
                } else if (arg instanceof ParameterizedType) {
                    elementType = (Class<?>) ((ParameterizedType) arg).getRawType();
                }
            }
            return j2o(v, elementType);
        }
        // Primitive types never pass isInstance, so scalars go through coerce: 12 becomes "12" for
        // a String field, and "12" becomes 12 for an int.
        if (isScalar(type)) {
            return coerce(v, type);
        }
        if (type.isInstance(v)) {
            return v;
        }
        // Object text inside a string is parsed like the array text above; any other mismatch ends
        // as null.
        if (v instanceof String && ((String) v).trim().startsWith("{")) {
            v = new JSONObject((String) v);
        }
        return v instanceof JSONObject ? j2o(v, type) : null;
    }

    private static boolean isScalar(Class<?> type) {
        // Number.class.isAssignableFrom also admits types such as BigDecimal, which coerce has no
        // branch for and turns into null.
        return type.isPrimitive() || type == String.class || Number.class.isAssignableFrom(type)
                || type == Boolean.class || type == Character.class;
    }

    /**
     * v as a value of the scalar type, or null when it can't be read as one.
     */
    private static Object coerce(Object v, Class<?> type) {
        if (type == String.class) {
            return v.toString();
        }
        if (type == boolean.class || type == Boolean.class) {
            if (v instanceof Boolean) {
                return v;
            }
            if (v instanceof Number) {
                // Any non-zero number is true: 2 and 0.5 give true, 0 gives false.
                return ((Number) v).doubleValue() != 0;
            }
            String s = v.toString().trim();
            // Only "true" in any case, or "1", is true; "yes" gives false, never null.
            return "true".equalsIgnoreCase(s) || "1".equals(s);
        }
        if (type == char.class || type == Character.class) {
            String s = v.toString();
            return s.length() > 0 ? s.charAt(0) : null;
        }
        Number n;
        if (v instanceof Number) {
            n = (Number) v;
        } else if (v instanceof Boolean) {
            n = (Boolean) v ? 1 : 0;
        } else {
            try {
                // Text is parsed as a double, so " 3.7 " for an int gives 3; non-numeric text
                // gives null.
                n = Double.valueOf(v.toString().trim());
            } catch (NumberFormatException e) {
                return null;
            }
        }
        if (type == int.class || type == Integer.class) {
            return n.intValue();
        }
        if (type == long.class || type == Long.class) {
            // Long text is parsed exactly; a double would lose the last digits of large ids.
            if (v instanceof String) {
                try {
                    // "9007199254740993" stays exact here but would read as 9007199254740992
                    // through a double; "1.5" fails this parse and falls back to 1.
                    return Long.valueOf(((String) v).trim());
                } catch (NumberFormatException e) {
                    // falls back to the double value
                }
            }
            return n.longValue();
        }
        if (type == double.class || type == Double.class) {
            return n.doubleValue();
        }
        if (type == float.class || type == Float.class) {
            return n.floatValue();
        }
        if (type == short.class || type == Short.class) {
            return n.shortValue();
        }
        if (type == byte.class || type == Byte.class) {
            return n.byteValue();
        }
        return null;
    }

    private static Object newInstance(Class<?> cls) {
        try {
            // setAccessible lets private no-argument constructors work; abstract classes,
            // interfaces and non-static inner classes fail here and give null.
            Constructor<?> ctor = cls.getDeclaredConstructor();
            ctor.setAccessible(true);
            return ctor.newInstance();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
