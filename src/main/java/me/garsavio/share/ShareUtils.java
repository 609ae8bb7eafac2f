/*
 * Entry points for sharing a link with text and a cover image to Weibo, Weixin (session or
 * friends), QQ (friends or Qzone), and for opening an SMS composer. Weibo and Weixin first check
 * whether the image is a valid local path. If it is, they share at once; otherwise a
 * BitmapDownloadTask fetches the image and a per-target callback finishes the share when the
 * download completes. Result handling goes to listener classes that toast, notify the caller's
 * ShareCallback and, on success, broadcast SHARE_SUCCEED_FILTER.
 */
package me.garsavio.share;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSAsyncTaskInstrumentation;

import me.garsavio.qqhelper.QQHelper;
import me.garsavio.share.callback.ShareCallback;
import me.garsavio.share.task.BitmapDownloadTask;
import me.garsavio.support.utils.ImageUtils;
import me.garsavio.weibohelper.WeiboLoginHelper;
import me.garsavio.weixinhelper.WeixinLoginHelper;

public class ShareUtils {
    /**
     * Action of the local broadcast sent after a successful share; receivers must register through
     * LocalBroadcastManager with this action.
     */
    public static final String SHARE_SUCCEED_FILTER = "me.garsavio.cyauth.share.CYShare.SHARE_SUCCEED_FILTER";

    /**
     * 分享至新浪微博
     * @param context {@link android.app.Activity}
     * @param imageUrl 分享时所使用的封面图片的地址
     * @param link 链接地址
     * @param text 要分享的描述
     * @param listener 分享过程中的回调方法
     */
    public static void shareToWeibo(FragmentActivity context,
                                    String imageUrl,
                                    String link, String text,
                                    ShareCallback listener) {
        // Built once so that the direct path and the post-download path both report through the
        // same listener.
        WeiboShareListener wl = new WeiboShareListener(context, listener);
        if (ImageUtils.isValidPath(imageUrl)) {
            WeiboLoginHelper.share(context, link, text, imageUrl, wl);
        } else {
            // A non-local image is downloaded first, and WeiboBitmapCallback issues the share once
            // the download completes.
            BitmapDownloadTask downloadTask = new BitmapDownloadTask(context, new WeiboBitmapCallback(context,
                    link, text, wl));
            String[] params = {imageUrl};
            // An AsyncTask is started through the instrumentation helper; plain execute covers a
            // task that is not an AsyncTask.
            if (!(downloadTask instanceof AsyncTask)) {
                downloadTask.execute(params);
            } else {
                NBSAsyncTaskInstrumentation.execute((AsyncTask) downloadTask, params);
            }
        }
    }

    /**
     * 分享到QQ空间
     *
     * @param context 用来弹出toast用
     * @param title   标题
     * @param link    链接
     * @param summary 摘要
     * @param imgUrl  图片的地址
     * @param listener 分享被处理完毕的回调方法
     */
    public static void shareToQzone(Activity context, String title, String link, String summary, @NonNull String imgUrl, ShareCallback listener) {
        // The selector must equal one of the two literals checked in _qqShare, or that method
        // throws.
        _qqShare(context, title, link, summary, imgUrl, listener, "me.garsavio.qqhelper.QQConstant.ShareTo.SHARE_TO_QZONE");
    }

    /**
     * 分享到QQ好友
     *
     * @param context 用来弹出toast用
     * @param title   标题
     * @param link    链接
     * @param summary 摘要
     * @param imgUrl  图片的地址
     * @param listener 分享被处理完毕的回调方法
     */
    public static void shareToQQFriends(Activity context, String title, String link, String summary, @NonNull String imgUrl, ShareCallback listener) {
        _qqShare(context, title, link, summary, imgUrl, listener, "me.garsavio.qqhelper.QQConstant.ShareTo.SHARE_TO_QQ");
    }

    /**
     * Dispatches on the selector string and passes the arguments to QQHelper as title, summary,
     * link, which differs from the public methods' title, link, summary order.
     */
    private static void _qqShare(Activity context, String title, String link, String summary, String imgUrl, ShareCallback listener, String shareTo) {
        QqShareListener qqShareListener = new QqShareListener(listener, context);
        if ("me.garsavio.qqhelper.QQConstant.ShareTo.SHARE_TO_QZONE".equals(shareTo)) {
            QQHelper.shareToQzone(context, title, summary, link, imgUrl, qqShareListener);
        } else if ("me.garsavio.qqhelper.QQConstant.ShareTo.SHARE_TO_QQ".equals(shareTo)) {
            QQHelper.shareToQQFriends(context, title, summary, link, imgUrl, qqShareListener);
        } else {
            // Reached only for a selector other than the two literals; the two public wrappers
            // never pass one.
            throw new IllegalArgumentException("QQ分享方式有误");
        }
    }

    /**
     * 分享到短信
     *
     * @param context 用来弹出toast用
     * @param msg 短信体
     * @param phoneNo 电话号码
     */
    public static void shareToSMS(Activity context, String msg, String phoneNo) {
        try {
            // The smsto scheme carries the recipient number, and the sms_body extra is added only
            // when msg has text.
            Intent it = new Intent(Intent.ACTION_SENDTO,
                    Uri.parse("smsto:" + phoneNo));
            if (!TextUtils.isEmpty(msg)) {
                it.putExtra("sms_body", msg);
            }
            context.startActivity(it);
        } catch (ActivityNotFoundException e) {
            showToast(context, R.string.no_sms_warning);
        }
    }

    public static void shareToWeixin(FragmentActivity activity,
                                     String url, String imgPath, String description, String title, ShareCallback shareCallback) {
        // A local image is decoded synchronously here and shared at once; otherwise it is
        // downloaded and WeixinSessionShareCallback finishes the share.
        if (ImageUtils.isValidPath(imgPath)) {
            WeixinLoginHelper.shareToWeiXin(activity, url,
                    description, ImageUtils.decodeFile(imgPath), title,
                    getWeixinCallback(activity, shareCallback));
        } else {
            BitmapDownloadTask downloadTask = new BitmapDownloadTask(activity, new WeixinSessionShareCallback(
                    activity, url, description, title, shareCallback));
            String[] params = {imgPath};
            if (!(downloadTask instanceof AsyncTask)) {
                downloadTask.execute(params);
            } else {
                NBSAsyncTaskInstrumentation.execute((AsyncTask) downloadTask, params);
            }
        }
    }

    public static void shareToWeixinFriends(FragmentActivity activity,
                                            String url, String imgPath, String description, String title, ShareCallback shareCallback) {
        // Same split as shareToWeixin, but the download path finishes through
        // WeixinFriendsShareCallback and shareToFriends.
        if (ImageUtils.isValidPath(imgPath)) {
            WeixinLoginHelper.shareToFriends(activity, url,
                    description, ImageUtils.decodeFile(imgPath), title,
                    getWeixinCallback(activity, shareCallback));
        } else {
            BitmapDownloadTask downloadTask = new BitmapDownloadTask(activity, new WeixinFriendsShareCallback(
                    activity, url, description, title, shareCallback));
            String[] params = {imgPath};
            if (!(downloadTask instanceof AsyncTask)) {
                downloadTask.execute(params);
            } else {
                NBSAsyncTaskInstrumentation.execute((AsyncTask) downloadTask, params);
            }
        }
    }

    /**
     * Package-visible so that the download callbacks build the same result listener as the direct
     * path.
     */
    static WeixinLoginHelper.WeixinCallback getWeixinCallback(Activity activity, ShareCallback listener) {
        return new WeixinShareListener(activity, listener);
    }

    /**
     * Both overloads post to the UI thread, so they can be called from a background callback.
     */
    private static void showToast(Activity context, int id) {
        context.runOnUiThread(new ShowToastResRunnable(context, id));
    }

    private static void showToast(Activity context, String text) {
        context.runOnUiThread(new ShowToastTextRunnable(context, text));
    }
}
