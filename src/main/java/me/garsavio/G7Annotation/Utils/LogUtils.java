/*
 * A value that is not a Throwable is logged through String.valueOf, so a null message logs as the
 * word null.
 */
package me.garsavio.G7Annotation.Utils;

import android.util.Log;

/**
 * Debug log of the app: messages go to logcat under "G7", throwables with their stack trace.
 */
public class LogUtils {

    private static final String TAG = "G7";

    public static void debug(Object message) {
        if (message instanceof Throwable) {
            Log.d(TAG, "", (Throwable) message);
        } else {
            Log.d(TAG, String.valueOf(message));
        }
    }
}
