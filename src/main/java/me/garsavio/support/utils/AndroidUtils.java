/*
 * Static helpers for an Android app. They hide or show the soft keyboard, post a notification,
 * convert dp to pixels, read asset text, read the app's version, compare dotted version strings
 * and dispatch a URI string as an Intent. The methods keep no state and do not call each other,
 * except sendIntent, which uses addPackageNameIfNeed to pin a resolved Intent to this app's
 * package. Several of them catch failures and print the stack trace or return a default rather
 * than throw.
 */
package me.garsavio.support.utils;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;
import java.util.Locale;

import me.garsavio.support.R;

public class AndroidUtils {

    public static void hideSoftInput(Activity activity) {

        // Works only when some view has focus and is attached to a window, because
        // hideSoftInputFromWindow needs that window's token; otherwise nothing happens.
        View view = activity.getCurrentFocus();
        if (view != null) {
            IBinder binder = view.getWindowToken();
            if (binder != null) {
                InputMethodManager inputMethodManager = (InputMethodManager) activity
                        .getSystemService(Activity.INPUT_METHOD_SERVICE);
                // HIDE_NOT_ALWAYS leaves the keyboard up if the user opened it explicitly.
                inputMethodManager.hideSoftInputFromWindow(binder,
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    public static void showSoftKeyBoard(Context context, View inputBox) {
        // Focus is requested first because showSoftInput acts on the view that holds input focus.
        inputBox.requestFocus();
        InputMethodManager inputManager =
                (InputMethodManager) context
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(inputBox,
                InputMethodManager.SHOW_IMPLICIT);
    }

    public static void displayNotification(Context context, int notifyId,
            Intent intent, String title, String content) {
        // Built with the field-based Notification API and setLatestEventInfo rather than a
        // builder.
        Notification notification = new Notification();
        notification.icon = R.drawable.notification;
        notification.defaults = Notification.DEFAULT_VIBRATE | Notification.DEFAULT_SOUND
                | Notification.DEFAULT_LIGHTS;
        // FLAG_AUTO_CANCEL removes the notification once the user taps it.
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        notification.when = System.currentTimeMillis();
        // The ticker reads "title: content", so title "A" and content "B" give "A: B". With null
        // or empty content only the title is used.
        if (!TextUtils.isEmpty(content)) {
            notification.tickerText = String.format(Locale.CHINA, "%s: %s", title, content);
        } else {
            notification.tickerText = title;
        }
        // Request code 0 with FLAG_UPDATE_CURRENT reuses any existing PendingIntent whose Intent
        // is equal under filterEquals, replacing its extras with this call's.
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0,
                intent, PendingIntent.FLAG_UPDATE_CURRENT);
        notification.setLatestEventInfo(context, title, content, contentIntent);
        NotificationManager notificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // Posting again with the same notifyId replaces the earlier notification.
        notificationManager.notify(notifyId, notification);
    }

    public static int dpToPx(Context context, float dp) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // The cast truncates the float result, so 1.3 dp at density 1.5 gives 1.95 and returns 1.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, dm);
    }

    /**
     * Returns the whole asset as one string, or null if opening or reading throws. Lines are
     * appended without separators, so a two-line asset "a" and "b" comes back as "ab".
     */
    public static String getAssetStr(Context context, String filename, String encoding) {
        String result = null;
        try {
            InputStream inputStream = context.getAssets().open(filename);
            BufferedReader r = new BufferedReader(new InputStreamReader(inputStream, encoding));
            StringBuilder total = new StringBuilder();
            for (String line; (line = r.readLine()) != null;) {
                total.append(line);
            }
            r.close();
            result = total.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static String getAssetStr(Context context, String filename) {
        return getAssetStr(context, filename, "UTF-8");
    }

    /**
     * Returns the versionName of this app's own package, or "" when the lookup throws.
     */
    public static String getAppVersionName(Context context) {
        String versionName = "";
        try {
            context = context.getApplicationContext();
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(
                    context.getPackageName(), 0);
            versionName = pi.versionName;
        } catch (Exception e) {
        }
        return versionName;
    }

    /**
     * Compares dotted numeric versions and returns 1, -1 or 0. Segments are compared as integers,
     * so "1.10" beats "1.9". Missing trailing segments count as zero, so "1.2" equals "1.2.0". vs1
     * must be non-null, and unless the strings are equal, a non-numeric or empty segment throws
     * NumberFormatException.
     */
    public static int compareVersion(String vs1, String vs2) {
        if (vs1.equals(vs2) == true) {
            return 0;
        }

        String[] vss1 = vs1.split("\\.");
        String[] vss2 = vs2.split("\\.");

        int i = 0;
        int comp = 0;

        // Stops at the first differing segment; when no segment differs, i ends at the length of
        // the shorter array.
        for (int len = Math.min(vss1.length, vss2.length); i < len; i++) {
            comp = Integer.parseInt(vss1[i]) - Integer.parseInt(vss2[i]);
            if (comp != 0) {
                break;
            }
        }


        if (comp != 0) {
            return comp > 0 ? 1 : -1;
        } else {

            // Only the longer array's leftover segments remain, and any positive one decides. For
            // example, "1.2.1" against "1.2" returns 1 here.
            for (int j = i; j < vss1.length; j++) {
                if (Integer.parseInt(vss1[j]) > 0) {
                    return 1;
                }
            }

            for (int j = i; j < vss2.length; j++) {
                if (Integer.parseInt(vss2[j]) > 0) {
                    return -1;
                }
            }

            return 0;
        }
    }

    /**
     * Parses url as an Intent URI and delivers it to the first kind of component that resolves it:
     * broadcast receiver, then activity, then service. When none resolves, it falls back to an
     * ACTION_VIEW Intent on the raw url. Errors are printed and swallowed, and a parse failure
     * skips the fallback too.
     */
    public static void sendIntent(Context context, String url) {

        try {
            PackageManager pm = context.getPackageManager();
            Intent intent = Intent.parseUri(url, 0);
            // The URI's explicit component, selector and URI grant flags are cleared, so
            // resolution goes only by action, data and categories, and no URI access is granted.
            intent.setComponent(null);
            intent.setSelector(null);
            intent.setFlags(intent.getFlags() & ~(Intent.FLAG_GRANT_READ_URI_PERMISSION
                    | Intent.FLAG_GRANT_WRITE_URI_PERMISSION));

            List<ResolveInfo> list = pm.queryBroadcastReceivers(intent, 0);

            if (list != null && list.size() > 0) {
                addPackageNameIfNeed(context, intent, list);
                context.sendBroadcast(intent);
            } else {
                list = pm.queryIntentActivities(intent, 0);

                if (list != null && list.size() > 0) {
                    addPackageNameIfNeed(context, intent, list);
                    // NEW_TASK is needed because context may not be an Activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                } else {
                    list = pm.queryIntentServices(intent, 0);

                    if (list != null && list.size() > 0) {
                        addPackageNameIfNeed(context, intent, list);
                        context.startService(intent);
                    } else {
                        intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        try {
                            context.startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * If any resolved entry belongs to this app, the Intent is restricted to this package, and the
     * first match ends the scan. Receivers and activities report their package through
     * activityInfo, services through serviceInfo.
     */
    private static void addPackageNameIfNeed(Context context, Intent intent,
            List<ResolveInfo> resolveInfos) {
        String pkg = context.getPackageName();
        for (ResolveInfo info : resolveInfos) {
            if (info.activityInfo != null && TextUtils.equals(info.activityInfo.packageName, pkg)) {
                intent.setPackage(pkg);
                return;
            } else if (info.serviceInfo != null
                    && TextUtils.equals(info.serviceInfo.packageName, pkg)) {
                intent.setPackage(pkg);
                return;
            }
        }
    }
    /**
     * Returns this app's versionCode, or 0 if the package lookup fails.
     */
    public static int getVersionCode(Context context) {
        int code = 0;
        try {
            PackageManager manager = context.getPackageManager();
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            code =  info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return code;
    }
}
