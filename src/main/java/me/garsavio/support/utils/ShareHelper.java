/*
 * Runs share actions from a FragmentActivity that is held only through a weak reference. It lazily
 * creates and registers an IWXAPI client, opens the system SMS composer, and shows a
 * GarsavioShareDialog. The QQ-zone title and content and the ShareCallback are kept in fields and
 * copied into the dialog when share runs, so their setters must be called before share. Every
 * action reads the activity through mActivity.get(), so the activity must still be alive at call
 * time.
 */
package me.garsavio.support.utils;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.util.Log;

import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.lang.ref.WeakReference;

import me.garsavio.share.callback.ShareCallback;

/**
 * Helper class dealing sharing contents to SNS with different ways.
 */
public class ShareHelper {
    private static final String ID = "cy";
    private static final int SINA_SHARE = 777;
    private static final int SINA_SHARE_FAIL = 779;
    private static final int SINA_SHARE_OK = 780;
    private static final int SINA_SHARE_REPEAT = 788;
    private static final int WEIBO_REPEAT_CODE = 20019;

    private String WX_APP_ID = null;
    private static final int SUPPORT_TIMELINE_VERSION = 0x21020001;

    public static final String SHARE_ICON_URL = "http://static.example/@/media/images/2016/05/10/608376f3d19a_w350_h350_.png";

    /**
     * Current activity which holds all the resources and call the share method.
     */
    private WeakReference<FragmentActivity> mActivity;

    /**
     * Weixin API.
     */
    private IWXAPI mWXApi;

    private String mWxChatContent;
    private String mWxChatImageUrl;
    private String mWxChatExtraInfo;
    private String mWxChatTitle;
    private String mWxChatPageUrl;
    private String mSmsContent;
    private String mWeiboShareContent;
    private String mWeiboShareImageUrl;
    private String mQQZoneSummary;
    private String mQQZoneContentUrl;
    private String mQQZoneImageUrl;

    private ShareCallback mShareCallback = null;
    private String mQQZoneTitle = "";
    private String mQQZoneContent = "";

    public ShareHelper(FragmentActivity activity) {
        // A weak reference keeps this helper from holding the activity in memory after it is gone.
        this.mActivity = new WeakReference<FragmentActivity>(activity);
        Log.d("Acme", "WeiXin AppId: " + WX_APP_ID);
    }

    public IWXAPI getWechatAPI() {
        // The client is created and registered only on the first call and then cached, so later
        // calls return the same instance without registering again.
        if (mWXApi == null) {
            this.mWXApi = WXAPIFactory.createWXAPI(mActivity.get(), WX_APP_ID, true);
            this.mWXApi.registerApp(WX_APP_ID);
        }
        return this.mWXApi;
    }

    public void sendSms(String content) {
        // An empty "smsto:" URI with ACTION_SENDTO opens an SMS composer with no recipient, and
        // the "sms_body" extra fills in the message text.
        Uri uri = Uri.parse("smsto:");
        Intent it = new Intent(Intent.ACTION_SENDTO, uri);
        it.putExtra("sms_body", content);
        mActivity.get().startActivity(it);
    }

    public void setShareCallback(ShareCallback shareCallback) {
        // Read only when share builds a dialog, so a change made afterwards does not reach a
        // dialog that is already showing.
        this.mShareCallback = shareCallback;
    }

    public void setQQZoneShareDetail(String summary, String contentUrl, String imageUrl) {
        mQQZoneSummary = summary;
        mQQZoneContentUrl = contentUrl;
        mQQZoneImageUrl = imageUrl;
    }


    public void setQQZoneShareInfo(String title, String content) {
        // Both fields start as empty strings, so share passes "" for each if this was never
        // called.
        mQQZoneTitle = title;
        mQQZoneContent = content;
    }

    public void share(String str, String sinaWeiboContent, String shareUrl, String imageUrl, String smsContent, String wxTitle, String wxContent, String wxChatTime) {
        // A new dialog is built on every call, so each share gets the values current at that
        // moment.
        GarsavioShareDialog dialog = new GarsavioShareDialog();
        dialog.setInfo(sinaWeiboContent, shareUrl, imageUrl, smsContent, wxTitle, wxContent, wxChatTime, mShareCallback);
        dialog.setQQZoneInfo(mQQZoneTitle, mQQZoneContent);
        // The dialog is shown under the tag "share" through the activity's support
        // FragmentManager.
        dialog.show(mActivity.get().getSupportFragmentManager(), "share");
    }

}
