/*
 * Static helpers with no shared state. They build today's date stamp as a string or an int, check
 * through ActivityManager whether a package's process is in the foreground, format prices into
 * display labels, check phone numbers, and convert dp to pixels.
 */
package me.garsavio.support.utils;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.Context;
import android.util.TypedValue;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.regex.Pattern;

public class CommonUtils {

    public static String getDateToday() {
        DateFormat df = new SimpleDateFormat("yyyyMMdd");
        return df.format(new Date());
    }

    public static int getIntDateToday() {
        Date n = new Date();
        // getYear counts from 1900 and getMonth from 0, so this sum gives the same yyyyMMdd digits
        // as getDateToday, but as an int.
        return ((n.getYear() + 1900) * 10000 + (n.getMonth() + 1) * 100) + n.getDate();
    }

    public static boolean isApplicationForeground(Context context) {
        final Context appContext = context.getApplicationContext();
        if (appContext == null) {
            return false;
        }
        ActivityManager activityManager = (ActivityManager) appContext
                .getSystemService(Context.ACTIVITY_SERVICE);
        // The list can be null, and then the method reports not foreground. An empty list falls
        // through to false as well.
        List<RunningAppProcessInfo> procList = activityManager.getRunningAppProcesses();
        if (procList == null) {
            return false;
        }
        String packageName = appContext.getPackageName();
        // The process name must equal the package name exactly, so a process whose name adds a
        // suffix such as ":remote" never matches.
        for (RunningAppProcessInfo process : procList) {
            // 前台进程的importance是100
            if (process.importance == RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                    && process.processName.equals(packageName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Works the same way as the overload above, but tests a package name given by the caller
     * instead of this app's own package.
     */
    public static boolean isApplicationForeground(Context context, String packageName) {
        final Context appContext = context.getApplicationContext();
        if (appContext == null) {
            return false;
        }
        ActivityManager activityManager = (ActivityManager) appContext
                .getSystemService(Context.ACTIVITY_SERVICE);
        List<RunningAppProcessInfo> procList = activityManager.getRunningAppProcesses();
        if (procList == null) {
            return false;
        }
        for (RunningAppProcessInfo process : procList) {
            // 前台进程的importance是100
            if (process.importance == RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                    && process.processName.equals(packageName)) {
                return true;
            }
        }
        return false;
    }

    public static String formatPrice(double price) {
        if (price == 0) {
            return "免费";
        }

        // A whole-number double is passed to the int overload, so 12.0 gives "￥12" instead of
        // "￥12.0". A value of 12.5 stays a double and gives "￥12.5".
        int priceInt = (int) price;
        if (priceInt == price) {
            return formatPrice(priceInt);
        }
        return "￥" + price;
    }

    public static String formatPrice(int price) {
        if (price == 0) {
            return "免费";
        }
        return "￥" + price;
    }

    public static String formatPrice1(double price) {
        int priceInt = (int) price;
        if (priceInt == price) {
            return formatPrice1(priceInt);
        }

        // Only non-integer values reach this point. For example, 9.9 formats with %s as "9.9 元",
        // and a negative value such as -0.5 gives the fixed "1 元" label.
        if (price > 0) {
            return String.format("%s 元", price);
        } else if (price == 0) {
            return "免费";
        } else {
            return "1 元";
        }
    }

    public static String formatPrice1(int price) {
        if (price > 0) {
            return String.format("%d 元", price);
        } else if (price == 0) {
            return "免费";
        } else {
            return "1 元";
        }
    }

    public static boolean isValidCellphone(String cellphone) {
        // Pattern.matches must match the whole string, so only exactly eleven ASCII digits pass. A
        // leading "+", spaces or dashes make it fail.
        return Pattern.matches("[0-9]{11}", cellphone);
    }

    public static int dpToPx(Context context, float dp) {
        // applyDimension returns a float, and the cast cuts off the fraction: 3dp at density 1.75
        // is 5.25, which becomes 5.
        return (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }
}
