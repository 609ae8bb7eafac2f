/*
 * Each public entry point takes the same path: contextOf turns the caller into a Context,
 * buildIntent or the action constructor creates the Intent, putExtras copies the pairs in, and
 * start launches it through the caller's own start method. o and of pass -1 for a plain start; or
 * passes its own code, and any code of 0 or more goes to startActivityForResult. Every entry point
 * returns the Intent it started.
 */
package me.garsavio.G7Annotation.Navigator;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Navigator: builds an Intent from key, value, key, value... pairs and starts it from an Activity,
 * a Context, a support Fragment or a platform Fragment (fragments start it themselves, so results
 * come back to them). Values keep their type, so the generated processors read them with the
 * matching getter: Integer as int, Long as long, Boolean as boolean, and so on; Parcelable before
 * Serializable; ArrayLists of String, Integer or Parcelable as typed lists. A null value and a
 * trailing value without key are skipped.
 */
public class NV {

    /** Opens target. */
    public static Intent o(Object from, Class<?> target, Object... keyValues) {
        Intent intent = buildIntent(contextOf(from), target, keyValues);
        start(from, intent, -1);
        return intent;
    }

    /** Opens the screen that handles action, inside this app. */
    public static Intent o(Object from, String action, Object... keyValues) {
        Context context = contextOf(from);
        Intent intent = new Intent(action);
        // setPackage limits resolution to activities of this app, so an action that another app
        // also handles cannot open that app's screen.
        intent.setPackage(context.getPackageName());
        putExtras(intent, keyValues);
        start(from, intent, -1);
        return intent;
    }

    /** Opens target for a result. */
    public static Intent or(Object from, int requestCode, Class<?> target, Object... keyValues) {
        Intent intent = buildIntent(contextOf(from), target, keyValues);
        start(from, intent, requestCode);
        return intent;
    }

    /** Opens target with the given Intent flags. */
    public static Intent of(Object from, int flags, Class<?> target, Object... keyValues) {
        Intent intent = buildIntent(contextOf(from), target, keyValues);
        intent.addFlags(flags);
        start(from, intent, -1);
        return intent;
    }

    public static Intent buildIntent(Context context, Class<?> target, Object... keyValues) {
        Intent intent = new Intent(context, target);
        putExtras(intent, keyValues);
        return intent;
    }

    /**
     * Called first by every entry point, so a caller that is neither a Context nor a fragment, or
     * is null, fails here before any Intent is built; a detached fragment's getActivity gives
     * null, which is returned as is.
     */
    private static Context contextOf(Object from) {
        if (from instanceof Context) {
            return (Context) from;
        } else if (from instanceof android.support.v4.app.Fragment) {
            return ((android.support.v4.app.Fragment) from).getActivity();
        } else if (from instanceof android.app.Fragment) {
            return ((android.app.Fragment) from).getActivity();
        }
        throw new IllegalArgumentException("cannot navigate from " + from);
    }

    /**
     * The Activity test must come before the plain Context fallback, because every Activity is a
     * Context and would otherwise be started with FLAG_ACTIVITY_NEW_TASK and no request code. The
     * cast in the fallback cannot fail, because contextOf has already rejected everything else.
     */
    private static void start(Object from, Intent intent, int requestCode) {
        if (from instanceof android.support.v4.app.Fragment) {
            android.support.v4.app.Fragment fragment = (android.support.v4.app.Fragment) from;
            if (requestCode >= 0) fragment.startActivityForResult(intent, requestCode);
            else fragment.startActivity(intent);
        } else if (from instanceof android.app.Fragment) {
            android.app.Fragment fragment = (android.app.Fragment) from;
            if (requestCode >= 0) fragment.startActivityForResult(intent, requestCode);
            else fragment.startActivity(intent);
        } else if (from instanceof Activity) {
            if (requestCode >= 0) ((Activity) from).startActivityForResult(intent, requestCode);
            else ((Activity) from).startActivity(intent);
        } else {
            // A plain Context has no task of its own to start into.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ((Context) from).startActivity(intent);
        }
    }

    @SuppressWarnings("unchecked")
    private static void putExtras(Intent intent, Object... keyValues) {
        if (keyValues == null) {
            return;
        }
        // Both i and i + 1 must be in range: with 5 arguments, pairs (0,1) and (2,3) are read and
        // index 4 is dropped. Keys go through String.valueOf, so a null key becomes the text
        // "null".
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            String key = String.valueOf(keyValues[i]);
            Object value = keyValues[i + 1];
            if (value == null) {
                continue;
            } else if (value instanceof Integer) {
                intent.putExtra(key, ((Integer) value).intValue());
            } else if (value instanceof Long) {
                intent.putExtra(key, ((Long) value).longValue());
            } else if (value instanceof Boolean) {
                intent.putExtra(key, ((Boolean) value).booleanValue());
            } else if (value instanceof Double) {
                intent.putExtra(key, ((Double) value).doubleValue());
            } else if (value instanceof Float) {
                intent.putExtra(key, ((Float) value).floatValue());
            } else if (value instanceof Short) {
                intent.putExtra(key, ((Short) value).shortValue());
            } else if (value instanceof Byte) {
                intent.putExtra(key, ((Byte) value).byteValue());
            } else if (value instanceof Character) {
                intent.putExtra(key, ((Character) value).charValue());
            } else if (value instanceof String) {
                // String is tested before CharSequence, so plain strings go in through the String
                // overload and getStringExtra can read them back.
                intent.putExtra(key, (String) value);
            } else if (value instanceof CharSequence) {
                intent.putExtra(key, (CharSequence) value);
            } else if (value instanceof Bundle) {
                // Bundle implements Parcelable, so it has to be tested first to be stored as a
                // Bundle extra.
                intent.putExtra(key, (Bundle) value);
            } else if (value instanceof Parcelable) {
                intent.putExtra(key, (Parcelable) value);
            } else if (value instanceof String[]) {
                intent.putExtra(key, (String[]) value);
            } else if (value instanceof int[]) {
                intent.putExtra(key, (int[]) value);
            } else if (value instanceof ArrayList && isListOf((ArrayList<?>) value, String.class)) {
                intent.putStringArrayListExtra(key, (ArrayList<String>) value);
            } else if (value instanceof ArrayList && isListOf((ArrayList<?>) value, Integer.class)) {
                intent.putIntegerArrayListExtra(key, (ArrayList<Integer>) value);
            } else if (value instanceof ArrayList && isListOf((ArrayList<?>) value, Parcelable.class)) {
                intent.putParcelableArrayListExtra(key, (ArrayList<Parcelable>) value);
            } else if (value instanceof Serializable) {
                intent.putExtra(key, (Serializable) value);
            } else {
                // Reached only by an object that is neither Parcelable nor Serializable; the
                // exception comes from buildIntent, so nothing is started.
                throw new IllegalArgumentException("unsupported extra type for " + key + ": " + value.getClass());
            }
        }
    }

    /** An empty list counts as a list of any type; it is read back through a cast of get(). */
    private static boolean isListOf(ArrayList<?> list, Class<?> type) {
        // Stops at the first non-null item of another type; null items pass for every type.
        for (Object item : list) {
            if (item != null && !type.isInstance(item)) {
                return false;
            }
        }
        return true;
    }
}
