/*
 * login always calls onWeixinLoginFailed first. The two share methods differ only in the scene
 * they pass to send: chat or timeline. send builds a web-page message from the url, title,
 * description and optional thumbnail, and hands it to WeChat's API. The callback runs
 * synchronously and reports only whether sendReq accepted the request.
 */
package me.garsavio.weixinhelper;

import android.app.Activity;
import android.graphics.Bitmap;
import android.support.v4.app.FragmentActivity;

import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXWebpageObject;

import me.garsavio.GarsavioDoctorClient.Module.SNS.SNSConfig;

/**
 * WeChat login and share. Login needs WeChat's sign-in service, which this build does not have, so
 * it returns -1 after reporting the failure. A share hands a web page to WeChat (a chat or the
 * timeline); WeChat's own answer comes back later to wxapi.WXEntryActivity.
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

    /** ShareUtils hands the title first and the page's url last. */
    public static void shareToWeiXin(Activity activity, String title, String description, Bitmap image, String url, WeixinCallback callback) {
        send(activity, title, description, image, url, SendMessageToWX.Req.WXSceneSession, callback);
    }

    public static void shareToFriends(Activity activity, String title, String description, Bitmap image, String url, WeixinCallback callback) {
        send(activity, title, description, image, url, SendMessageToWX.Req.WXSceneTimeline, callback);
    }

    private static void send(Activity activity, String title, String description, Bitmap image, String url, int scene,
            WeixinCallback callback) {
        // A new API object is created and registered with SNSConfig.WX_APP_ID on every share;
        // nothing is kept between calls.
        IWXAPI api = WXAPIFactory.createWXAPI(activity, SNSConfig.WX_APP_ID, true);
        api.registerApp(SNSConfig.WX_APP_ID);
        WXWebpageObject page = new WXWebpageObject();
        page.webpageUrl = url;
        WXMediaMessage message = new WXMediaMessage(page);
        message.title = title;
        message.description = description;
        // A null bitmap leaves the message without a thumbnail instead of failing.
        if (image != null) {
            message.setThumbImage(image);
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in milliseconds is the transaction tag, so two shares made in the same
        // millisecond carry the same tag.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = message;
        req.scene = scene;
        // true only means WeChat took the request; onWeixinShareReturn here does not mean the user
        // finished sharing. A refusal is reported with the same message that login uses.
        if (api.sendReq(req)) {
            callback.onWeixinShareReturn();
        } else {
            callback.onWeixinShareFailed(NOT_AVAILABLE);
        }
    }
}
