// Stand-in for the QQ Connect SDK's Tencent (obfuscated g()/e()/i()): keeps the app id and
// the token/openId the app sets; there is no QQ sign-in service here, and a share is taken only when a QQ
// client is installed on the device.
package com.tencent.tauth;

import android.content.pm.PackageManager;
import android.text.TextUtils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.connect.auth.QQToken;

public class Tencent {
    private final QQToken token;

    private Tencent(String appId) {
        token = new QQToken(appId);
    }

    public static Tencent createInstance(String appId, Context context) {
        // Every call makes a fresh instance with its own token, unlike the QQ SDK, which shares
        // one instance per app id.
        return new Tencent(appId);
    }

    public void setAccessToken(String accessToken, String expiresIn) {
        token.setAccessToken(accessToken, expiresIn);
    }

    public void setOpenId(String openId) {
        token.setOpenId(openId);
    }

    public void logout(Context context) {
        token.setAccessToken(null, null);
        token.setOpenId(null);
    }

    /** getOpenId(). */
    public String g() {
        return token.getOpenId();
    }

    /** getAccessToken(). */
    public String e() {
        return token.getAccessToken();
    }

    /** getQQToken(). */
    public QQToken i() {
        return token;
    }

    /** No QQ sign-in service here: login ends with an error at once. */
    public void login(Activity activity, String scope, IUiListener listener) {
        listener.onError(new UiError(-1, "QQ client not available"));
    }

    /**
     * Plays the QQ client when one is installed on the device (com.tencent.mobileqq or
     * com.tencent.minihd.qq): a share with a title and a target url is taken and completes; one
     * without is refused as QQ refuses it; without QQ the share fails.
     */
    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        share(activity, params, listener);
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        share(activity, params, listener);
    }

    private static void share(Activity activity, Bundle params, IUiListener listener) {
        if (!installed(activity, "com.tencent.mobileqq") && !installed(activity, "com.tencent.minihd.qq")) {
            listener.onError(new UiError(-1, "QQ client not available"));
        } else if (params == null || TextUtils.isEmpty(params.getString("title")) || TextUtils.isEmpty(params.getString("targetUrl"))) {
            listener.onError(new UiError(-6, "title and targetUrl are required"));
        } else {
            listener.onComplete("{\"ret\":0}");
        }
    }

    private static boolean installed(Context context, String pkg) {
        try {
            context.getPackageManager().getPackageInfo(pkg, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        // Always false and never calls the listener, unlike the QQ SDK, which hands the QQ
        // client's result to it.
        return false;
    }
}
