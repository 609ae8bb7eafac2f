/*
 * Static helpers that parse numbers with fallback values and format byte counts, millisecond
 * durations and dp sizes for display.
 */
package me.garsavio.ccmedia.utils;

import android.content.Context;

public class MediaFormatUtils {

    public static final int INVALID = -1;

    /**
     * Returns INVALID (-1) when the text is null or is not a decimal int.
     */
    public static int getInt(String time) {
        int value = INVALID;
        try {
            value = Integer.parseInt(time);
        } catch (NumberFormatException e) {
        }
        return value;
    }

    /**
     * Unlike getInt, this falls back to 0 rather than INVALID when the text is null or unparsable.
     */
    public static long getLong(String time) {
        long value = 0;
        try {
            value = Long.parseLong(time);
        } catch (NumberFormatException e) {
        }
        return value;
    }

    public static String byteToM(long bytes) {
        double size = bytes / 1024.0 / 1024.0;
        // Uses the default locale, so the decimal separator may be a comma; 1572864 bytes gives
        // 1.50.
        return String.format("%.2f", size);
    }

    /**
     * Hours appear only when nonzero, e.g. 3725000 ms gives "01:02:05" but 65000 ms gives "01:05".
     */
    public static String millsecondsToStr(int msec) {
        String s = "";
        int sNum = msec / 1000;
        int h = sNum / 3600;
        int m = (sNum - h * 3600) / 60;
        int s1 = sNum - h * 3600 - m * 60;
        if (h >= 10) {
            s = h + ":";
        } else if (h > 0) {
            s = "0" + h + ":";
        }
        if (m < 10) {
            s = s + "0" + m + ":";
        } else {
            s = s + m + ":";
        }
        if (s1 < 10) {
            s = s + "0" + s1;
        } else {
            s = s + s1;
        }
        return s;
    }

    public static int dpToPx(Context ctx, int dp) {
        return (int) (ctx.getResources().getDisplayMetrics().density * dp + 0.5f);
    }
}
