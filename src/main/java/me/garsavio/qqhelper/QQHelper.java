/*
 * Public entry points for QQ login and sharing. Each operation starts QQLoginAndShareAct with an
 * OPTION_TYPE extra and then registers a one-shot local receiver that turns the result broadcast
 * into listener callbacks. Sharing does this only when QQ is installed. A single lazily created
 * Tencent instance lives in a static field and is used by the login receiver and by logout. Cached
 * user info can be read back through getUserInfoByOpenId.
 */
package me.garsavio.qqhelper;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.tencent.tauth.Tencent;

import java.util.ArrayList;

import org.json.JSONObject;

public class QQHelper {
    
    /**
     * Local broadcast sent by LoginReceiver on a successful login, before the listener is called.
     */
    public static final String QQ_AUTH_OK = "me.garsavio.qqhelper.QQHelper.QQ_AUTH_OK";
    
    /**
     * Created on first use by getTencentInstance and null until then, which logout relies on.
     */
    static Tencent sTencent;
    
    /**
     * Holds the most recently registered receiver; each new login or share call replaces the
     * reference.
     */
    static BroadcastReceiver sQQLoginReceiver;
    
    static BroadcastReceiver sQQShareReceiver;

    /**
     * Lazily creates the instance from the QQ_KEY string resource, passing the application context
     * rather than ctx; later calls return the same object whatever ctx is given.
     */
    protected static Tencent getTencentInstance(Context ctx) {
        if (sTencent == null) {
            sTencent = Tencent.createInstance(ctx.getString(R.string.QQ_KEY), ctx.getApplicationContext());
        }
        return sTencent;
    }
    
    /**
     * Does nothing if no Tencent instance was ever created in this process.
     */
    public static void logout(Context ctx) {
        if (sTencent != null) {
            sTencent.logout(ctx);
        }
    }
    
    public static void login(@NonNull Activity activity, @NonNull LoginListener listener) {
        Intent intent = new Intent(activity, QQLoginAndShareAct.class);
        intent.putExtra(QQConstant.Key.OPTION_TYPE, QQConstant.OptionType.QQ_LOGIN);
        activity.startActivity(intent);
        
        // Registered with the application context's local broadcast manager; LoginReceiver removes
        // itself on the first ACTION_QQ_LOGIN broadcast.
        sQQLoginReceiver = new LoginReceiver(activity, listener);
        IntentFilter intentFilter = new IntentFilter(QQConstant.Action.ACTION_QQ_LOGIN);
        LocalBroadcastManager.getInstance(activity.getApplicationContext())
                .registerReceiver(sQQLoginReceiver, intentFilter);
        
    }
    
    public static void shareToQzone(@NonNull Activity activity, String title,
            String desc, 
            String imageUrl, 
            @NonNull String targetUrl, 
            @NonNull ShareListener listener) {
        share(activity, title, desc, imageUrl, targetUrl, listener, QQConstant.ShareTo.SHARE_TO_QZONE);
        
    }
    
    public static void shareToQQFriends(@NonNull Activity activity, String title,
            String desc, 
            String imageUrl, 
            @NonNull String targetUrl, 
            @NonNull ShareListener listener) {
        share(activity, title, desc, imageUrl, targetUrl, listener, QQConstant.ShareTo.SHARE_TO_QQ);
    }
    
    private static void share(@NonNull Activity activity,
            String title, 
            String desc, 
            String imageUrl, 
            @NonNull String targetUrl, 
            @NonNull ShareListener listener,
            String shareTo) {
        // Without QQ the failure is reported synchronously with the qq_not_installed message, and
        // neither the activity nor a receiver is set up.
        if (!isQQInstalled(activity)) {
            // 未安装QQ，需要抛出错误提示
            listener.onQQShareFailed(activity.getString(R.string.qq_not_installed));
            
        } else {
            Bundle params = new Bundle();
            // A null or empty image URL falls back to the default_app_share_image resource.
            if (TextUtils.isEmpty(imageUrl)) {
                imageUrl = activity.getString(R.string.default_app_share_image);
            }

            // Qzone gets imageUrl as a one-element string list and QQ as a plain string; any other
            // shareTo value leaves imageUrl out of the bundle.
            if (QQConstant.ShareTo.SHARE_TO_QZONE.equals(shareTo)) {
                // 分享到QZone
                ArrayList<String> imgUrlList = new ArrayList<String>();  
                imgUrlList.add(imageUrl);  
                params.putStringArrayList("imageUrl", imgUrlList);
            } else if (QQConstant.ShareTo.SHARE_TO_QQ.equals(shareTo)) {
                // 分享给QQ
                params.putString("imageUrl", imageUrl);
            }
            
            // An empty title becomes a default built from the app_name resource through the format
            // string; desc is passed through as given, even when null.
            params.putString("title", TextUtils.isEmpty(title) ? 
                    String.format("来自%s的分享", activity.getString(R.string.app_name)) : title);
            params.putString("summary", desc);
            // targetUrl is marked @NonNull, but an empty string still falls back to
            // default_qq_share_url.
            params.putString("targetUrl", 
                    TextUtils.isEmpty(targetUrl) ? activity.getString(R.string.default_qq_share_url) : targetUrl);  
            params.putInt("req_type", 1);
            
            Intent intent = new Intent(activity, QQLoginAndShareAct.class);
            intent.putExtra(QQConstant.Key.OPTION_TYPE, QQConstant.OptionType.QQ_SHARE);
            intent.putExtra(QQConstant.Key.SHARE_PARAMS, params);
            intent.putExtra(QQConstant.Key.SHARE_TO, shareTo);
            activity.startActivity(intent);
            
            // Registered only after the activity is started; ShareReceiver unregisters itself on
            // the first ACTION_QQ_SHARE broadcast.
            sQQShareReceiver = new ShareReceiver(listener);
            IntentFilter intentFilter = new IntentFilter(QQConstant.Action.ACTION_QQ_SHARE);
            LocalBroadcastManager.getInstance(activity.getApplicationContext())
                    .registerReceiver(sQQShareReceiver, intentFilter);
        }
    }
    
    /**
     * getPackageInfo throws NameNotFoundException for a missing package; the trace is printed,
     * info stays null and the method returns false.
     */
    private static boolean isPkgInstalled(Context ctx, String pkgName) {
        PackageInfo info = null;
        try{
            PackageManager pm = ctx.getPackageManager();
            info = pm.getPackageInfo(pkgName, 0);
        }catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        
        return info != null;
    }
    
    /**
     * True if either QQ package name is installed; the second is checked only when the first is
     * absent.
     */
    public static boolean isQQInstalled(Context ctx) {
        return isPkgInstalled(ctx, "com.tencent.mobileqq") 
                || isPkgInstalled(ctx, "com.tencent.minihd.qq");
    }
    
    /**
     * 用 openid 获取 qq 用户信息
     */
    public static JSONObject getUserInfoByOpenId(Context ctx, String openId) {
        // The id is used as the cache key exactly as given, and entries are stored under '@qq@'
        // plus the openId, so a hit needs the prefixed form; otherwise null is returned.
        return QQUserInfoHelper.getCachedUserInfo(ctx, openId);
    }
    
    /**
     * LoginReceiver calls all three on the activity's UI thread; onQQLoginFailed may receive null.
     */
    public interface LoginListener {
        void onQQLoginReturn(String openId, String accessToken);

        void onQQLoginFailed(String error);

        void onQQLoginCancelled();
    }

    /**
     * ShareReceiver calls these directly from onReceive; onQQShareFailed is also called
     * synchronously by share() when QQ is missing.
     */
    public interface ShareListener {
        void onQQShareReturn();

        void onQQShareFailed(String error);

        void onQQShareCanceled();
    }
    
}
