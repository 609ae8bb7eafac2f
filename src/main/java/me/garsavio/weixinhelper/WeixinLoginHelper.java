package me.garsavio.weixinhelper;

import android.app.Activity;
import android.graphics.Bitmap;
import android.support.v4.app.FragmentActivity;

/**
 * WeChat login and share. No WeChat app can be reached from this build, so login returns -1
 * after reporting the failure and shares report failure.
 */
public class WeixinLoginHelper {

    private static final String NOT_AVAILABLE = "微信不可用";

    public interface LoginListener {
        void onWeixinLoginReturn(String openId, String accessToken);

        void onWeixinLoginFailed(String error);
    }

    public interface WeixinCallback {
        void onWeixinShareReturn();

        void onWeixinShareFailed(String message);
    }

    public static int login(FragmentActivity activity, LoginListener listener) {
        listener.onWeixinLoginFailed(NOT_AVAILABLE);
        return -1;
    }

    public static void shareToWeiXin(Activity activity, String url, String description, Bitmap image, String title, WeixinCallback callback) {
        callback.onWeixinShareFailed(NOT_AVAILABLE);
    }

    public static void shareToFriends(Activity activity, String url, String description, Bitmap image, String title, WeixinCallback callback) {
        callback.onWeixinShareFailed(NOT_AVAILABLE);
    }
}
