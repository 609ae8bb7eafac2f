/*
 * The four public methods only choose the preferences file and pass on to read or write, which
 * hold every type rule. write puts all the pairs into one Editor and ends with apply, which
 * returns at once and stores in the background.
 */
package me.garsavio.G7Annotation.Utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Typed access to SharedPreferences: the default file for get/set, a named one for getFrom/setTo.
 * The type of the default value chooses the getter (Boolean, Integer, Long, Float, Double, String);
 * a Double is kept as its String form. A stored value of another type gives the default.
 */
public class PreferenceUtils {

    public static <T> T get(Context context, String key, T defValue) {
        return read(PreferenceManager.getDefaultSharedPreferences(context), key, defValue);
    }

    public static <T> T getFrom(Context context, String prefName, String key, T defValue) {
        return read(context.getSharedPreferences(prefName, Context.MODE_PRIVATE), key, defValue);
    }

    /**
     * Stores key, value, key, value... A trailing key without value is ignored.
     */
    public static void set(Context context, Object... keyValues) {
        write(PreferenceManager.getDefaultSharedPreferences(context), keyValues);
    }

    public static void setTo(Context context, String prefName, Object... keyValues) {
        write(context.getSharedPreferences(prefName, Context.MODE_PRIVATE), keyValues);
    }

    @SuppressWarnings("unchecked")
    private static <T> T read(SharedPreferences prefs, String key, T defValue) {
        // Checked first, so a missing key gives back defValue itself, null included, before any
        // getter runs.
        if (!prefs.contains(key)) {
            return defValue;
        }
        try {
            Object ret;
            if (defValue == null) {
                // With a null default there is no type to go by, so the raw stored object is
                // returned whatever its type.
                ret = prefs.getAll().get(key);
            } else if (defValue instanceof Boolean) {
                ret = prefs.getBoolean(key, (Boolean) defValue);
            } else if (defValue instanceof Integer) {
                ret = prefs.getInt(key, (Integer) defValue);
            } else if (defValue instanceof Long) {
                ret = prefs.getLong(key, (Long) defValue);
            } else if (defValue instanceof Float) {
                ret = prefs.getFloat(key, (Float) defValue);
            } else if (defValue instanceof Double) {
                // Reads the String that write's toString branch stores: 2.5 is saved as "2.5" and
                // parsed back, while text that is not a number ends in the NumberFormatException
                // catch.
                ret = Double.valueOf(prefs.getString(key, String.valueOf(defValue)));
            } else {
                // Every other default type, String included, reads the stored value as a String.
                ret = prefs.getString(key, String.valueOf(defValue));
            }
            return (T) ret;
        } catch (ClassCastException e) {
            return defValue;
        } catch (NumberFormatException e) {
            return defValue;
        }
    }

    private static void write(SharedPreferences prefs, Object... keyValues) {
        SharedPreferences.Editor editor = prefs.edit();
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            // Keys go through String.valueOf, so a non-String key such as 7 is stored under "7".
            String key = String.valueOf(keyValues[i]);
            Object value = keyValues[i + 1];
            if (value == null) {
                // A null value deletes the key, so set(context, "k", null) removes k.
                editor.remove(key);
            } else if (value instanceof Boolean) {
                editor.putBoolean(key, (Boolean) value);
            } else if (value instanceof Integer) {
                editor.putInt(key, (Integer) value);
            } else if (value instanceof Long) {
                editor.putLong(key, (Long) value);
            } else if (value instanceof Float) {
                editor.putFloat(key, (Float) value);
            } else {
                // Doubles and any other objects are stored as their toString text, which is why
                // read parses a Double from a String.
                editor.putString(key, value.toString());
            }
        }
        editor.apply();
    }
}
