/*
 * Both entry points fail at once, on the caller's thread, through the listener they are given.
 * login calls onWeiboLoginFailed, and share calls onWeiboException with a WeiboException carrying
 * the same message. No argument except the listener is read, and a null listener throws
 * NullPointerException.
 */
package me.garsavio.weibohelper;

import android.support.v4.app.FragmentActivity;

import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;

/**
 * Weibo login and share. No Weibo SDK is bundled with this build, so both report that Weibo is
 * not available.
 */
public class WeiboLoginHelper {

    private static final String NOT_AVAILABLE = "微博不可用";

    public interface LoginListener {
        void onWeiboLoginReturn(String uid, String accessToken);

        void onWeiboLoginFailed(String error);
    }

    public static void login(FragmentActivity activity, LoginListener listener) {
        listener.onWeiboLoginFailed(NOT_AVAILABLE);
    }

    public static void share(FragmentActivity activity, String link, String text, String imageUrl, RequestListener listener) {
        listener.onWeiboException(new WeiboException(NOT_AVAILABLE));
    }
}
