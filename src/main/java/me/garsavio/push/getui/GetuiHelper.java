/*
 * Thin static wrappers that start, stop or hand out the push SDK's singleton PushManager, so
 * callers need not fetch the instance themselves.
 */
package me.garsavio.push.getui;

import android.content.Context;

import com.igexin.sdk.PushManager;

public class GetuiHelper {
    public static void stopService(Context context) {
    	PushManager.getInstance().stopService(context);
    }

    public static void initService(Context context) {
        PushManager.getInstance().initialize(context);
    }

    public static PushManager getGetuiManager() {
        return PushManager.getInstance();
    }
}
