/*
 * getIntentFromURL looks up the normalized URL in a map that getUrlMap builds on first use. If
 * nothing matches, it falls back to an ACTION_VIEW intent limited to this package, and in both
 * cases it adds the query parameters as extras. The map is static and built under the class lock,
 * so it is filled at most once per process; later calls reuse it whatever context they pass.
 */
package me.garsavio.G7Annotation.Navigator;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * Finds the activity of this app whose @ActivityUrl matches a URL. The map is built once from the
 * activities the package declares. Scheme, host and path are compared (a trailing "/" does not
 * count); query parameters become String extras.
 */
public class UrlRouter {

    private static final String TAG = "UrlRouter";
    private static Map<String, Class<?>> sUrlMap = null;

    public static Intent getIntentFromURL(Context context, String url) {
        if (url == null || url.length() == 0) {
            return null;
        }
        Uri uri = Uri.parse(url);
        Class<?> target = getUrlMap(context).get(normalize(url));
        Intent intent;
        if (target != null) {
            intent = new Intent(context, target);
        } else {
            intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.setPackage(context.getPackageName());
            // Without any matching activity, null is returned instead of an Intent that
            // startActivity could not resolve.
            if (context.getPackageManager().resolveActivity(intent, 0) == null) {
                return null;
            }
        }
        // getQueryParameterNames throws on an opaque URI such as mailto:x, hence the check; for a
        // repeated name, getQueryParameter gives only the first value.
        if (uri.isHierarchical()) {
            for (String name : uri.getQueryParameterNames()) {
                intent.putExtra(name, uri.getQueryParameter(name));
            }
        }
        return intent;
    }

    static String normalize(String url) {
        int end = url.length();
        int query = url.indexOf('?');
        if (query >= 0) end = query;
        int fragment = url.indexOf('#');
        if (fragment >= 0 && fragment < end) end = fragment;
        String ret = url.substring(0, end);
        while (ret.endsWith("/")) {
            ret = ret.substring(0, ret.length() - 1);
        }
        return ret;
    }

    private static synchronized Map<String, Class<?>> getUrlMap(Context context) {
        if (sUrlMap == null) {
            Map<String, Class<?>> map = new HashMap<String, Class<?>>();
            try {
                ActivityInfo[] activities = context.getPackageManager()
                        .getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES).activities;
                if (activities != null) {
                    for (ActivityInfo info : activities) {
                        // A declared activity whose class cannot be loaded is skipped, and the
                        // rest of the map is still built.
                        Class<?> cls = loadClass(info.name);
                        ActivityUrl activityUrl = cls == null ? null : cls.getAnnotation(ActivityUrl.class);
                        if (activityUrl != null) {
                            map.put(normalize(activityUrl.url()), cls);
                        }
                    }
                }
            } catch (PackageManager.NameNotFoundException e) {
                Log.e(TAG, "no package info", e);
            }
            // Stored even when the package lookup failed, so an empty map is cached and the lookup
            // is not tried again.
            sUrlMap = map;
        }
        return sUrlMap;
    }

    static Class<?> loadClass(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            Log.w(TAG, "declared but not found: " + name);
        } catch (LinkageError e) {
            Log.w(TAG, "cannot load " + name, e);
        }
        return null;
    }
}
