/*
 * Builds version strings from the constants and tracks the newest announced version and its update
 * notes, plus a postponement time. These live in static fields and are loaded once per process, on
 * first access, from the "version" SharedPreferences. Every public method that takes a Context
 * runs that load through getNewVersion before it reads or edits. hasNewVersion reports an update
 * only when the known version is higher than MAJOR.MINOR and more than two days have passed since
 * updateLater.
 */
package me.garsavio.support.app;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import java.math.BigInteger;
import java.util.Locale;

public class AppVersion {
    public static final String APPID = "DoctorClient";
    public static final int MAJOR_VERSION = 4;
    public static final int MINOR_VERSION = 7;
    public static final int BUILD_NUMBER = 8;

    @SuppressLint("DefaultLocale")
    public static String getVersion() {
        // 格式为 MAJOR.MINOR.BUILD_NUM
        return String.format(Locale.US, "%d.%d.%d", MAJOR_VERSION, MINOR_VERSION, BUILD_NUMBER);
    }

    @SuppressLint("DefaultLocale")
    public static String getShortVersion(){
        // Yields only MAJOR.MINOR, for example "4.7", which is the value hasNewVersion compares
        // the announced version against.
        return String.format("%d.%d", MAJOR_VERSION, MINOR_VERSION);
    }

    private static SharedPreferences pref; 
    /**
     * Starting value before preferences load; getNewVersion replaces it only with a stored value
     * that compares strictly higher.
     */
    private static String newVersion = "1.2";
    private static String newUpdates = "";
    /**
     * Epoch seconds of the last updateLater call; 0 means never postponed, or reset by updateNow.
     */
    private static int lastDelayTime = 0;
    
    public static boolean hasNewVersion(Context ctx) {
        String version = getNewVersion(ctx);
        // Seconds, to match lastDelayTime. The limit 2 * 24 * 3600 is 172800 s, two days; with
        // lastDelayTime 0 the delta is the whole epoch time, so that half passes.
        int curTime = (int)(System.currentTimeMillis() / 1000);
        int delta = curTime - lastDelayTime;
        return (compareVersion(version, getShortVersion()) > 0) && (delta > 2 * 24 * 3600);
    }

    /**
     * Compares dotted versions part by part, as numbers where both parts are digits; a missing
     * part counts as "0". Negative, zero or positive as a is older, equal or newer than b.
     */
    public static int compareVersion(String a, String b) {
        String[] x = a.trim().split("\\."), y = b.trim().split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            // Missing parts count as "0", so "4.7" equals "4.7.0". "4.10" vs "4.7" compares 10 to
            // 7 as numbers and is newer. A non-digit part such as "7b" falls back to
            // String.compareTo.
            String p = i < x.length ? x[i].trim() : "0", q = i < y.length ? y[i].trim() : "0";
            int c = (p.matches("\\d+") && q.matches("\\d+"))
                    ? new BigInteger(p).compareTo(new BigInteger(q)) : p.compareTo(q);
            if (c != 0) return c;
        }
        return 0;
    }
    
    public static void setNewVersion(Context ctx, String version, String updates) {
        if (version != null) {
            // First use loads the persisted state, so the comparison below sees the stored version
            // rather than the field default.
            if (pref == null) {
                pref = ctx.getSharedPreferences("version", Context.MODE_PRIVATE);
                newVersion = pref.getString("newVersion", "1.0");
                newUpdates = pref.getString("newUpdates", "");
                lastDelayTime = pref.getInt("lastDelayTime", 0);
            }
            // Only a strictly newer version is stored; an equal or older announcement is ignored,
            // its updates text included.
            if (compareVersion(version, newVersion) > 0) {
                pref.edit().putString("newVersion", version).putString("newUpdates", updates).commit();
                newVersion = version;
                newUpdates = updates;
            }
        }
    }
    
    public static String getNewVersion(Context ctx) {
        if (pref == null) {
            pref = ctx.getSharedPreferences("version", Context.MODE_PRIVATE);
            String version = pref.getString("newVersion", "1.0");
            lastDelayTime = pref.getInt("lastDelayTime", 0);
            // Keeps whichever is higher, the stored version or the in-memory one; the stored notes
            // are taken only when the stored version wins.
            if (compareVersion(version, newVersion) > 0) {
                newVersion = version;
                newUpdates = pref.getString("newUpdates", "");
            }
        }
        return newVersion;
    }
    
    public static String getNewUpdates(Context ctx) {
        getNewVersion(ctx);
        return newUpdates;
    }
    
    public static void updateLater(Context ctx) {
        // Called for its side effect: it guarantees pref is loaded before the edit below.
        getNewVersion(ctx);
        lastDelayTime = (int)(System.currentTimeMillis() / 1000);
        pref.edit().putInt("lastDelayTime", lastDelayTime).commit();
    }

    public static void updateNow(Context ctx) {
        getNewVersion(ctx);
        pref.edit().putInt("lastDelayTime", 0).commit();
        lastDelayTime = 0;
    }
}
