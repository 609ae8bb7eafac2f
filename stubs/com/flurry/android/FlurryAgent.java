// Stand-in for the Flurry analytics SDK's FlurryAgent (obfuscated a()/a(String)/b(String)):
// there is no analytics service here, so sessions, page views and events are not sent anywhere.
package com.flurry.android;

import android.content.Context;

import java.util.Map;

public final class FlurryAgent {
    private FlurryAgent() {}

    public static void onStartSession(Context context, String apiKey) {}

    public static void onEndSession(Context context) {}

    public static void logEvent(String event) {}

    public static void logEvent(String event, Map<String, String> params) {}

    /** onPageView(). */
    public static void a() {}

    /** logEvent(String), from push. */
    public static void a(String event) {}

    /** logEvent(String), page name. */
    public static void b(String event) {}
}
