/*
 * Two separate helpers: fileLog appends timestamped lines to one file in the app's private files
 * directory, and logFlurry sends an analytics event with a single parameter. fileLog is
 * synchronized on the class, so two of its calls never write to the file at the same time.
 */
package me.garsavio.Common.Utility;

import android.content.Context;

import com.flurry.android.FlurryAgent;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Diagnostic log lines kept in a file of the app's storage, and single analytics events.
 */
public class LogUtil {
    private static final String LOG_FILE = "app_log.txt";

    /**
     * Appends the message, with its time, to the log file; failures are only printed.
     */
    public static synchronized void fileLog(Context context, String msg) {
        // A null context has no files directory, so the call returns without logging.
        if (context == null) {
            return;
        }
        // A new formatter per call, since SimpleDateFormat is not thread-safe; Locale.US keeps the
        // digits ASCII on every device.
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
        FileWriter writer = null;
        try {
            // true opens the file in append mode, so each call adds a line and nothing here trims
            // the file.
            writer = new FileWriter(new File(context.getFilesDir(), LOG_FILE), true);
            writer.write(time + " " + msg + "\n");
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Closing in finally flushes the line and releases the file even when write fails.
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    public static void logFlurry(String event, String key, String value) {
        // Each event carries exactly one key and value; HashMap accepts nulls, so they are passed
        // on as given.
        Map<String, String> params = new HashMap<String, String>();
        params.put(key, value);
        FlurryAgent.logEvent(event, params);
    }
}
