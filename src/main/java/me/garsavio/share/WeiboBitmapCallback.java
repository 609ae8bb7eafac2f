/*
 * Finishes a Weibo share after the cover image download. It hands the stored link and text,
 * together with the downloaded image's URL, to WeiboLoginHelper.share, and reports through the
 * given RequestListener.
 */
package me.garsavio.share;

import android.graphics.Bitmap;
import android.support.v4.app.FragmentActivity;

import com.sina.weibo.sdk.net.RequestListener;

import me.garsavio.share.callback.BitmapDownloadCallback;
import me.garsavio.weibohelper.WeiboLoginHelper;

final class WeiboBitmapCallback implements BitmapDownloadCallback {
    final FragmentActivity activity;
    /**
     * Receives the link from ShareUtils.shareToWeibo.
     */
    final String url;
    /**
     * Receives the share text from ShareUtils.shareToWeibo.
     */
    final String title;
    final RequestListener listener;

    WeiboBitmapCallback(FragmentActivity activity, String url, String title, RequestListener listener) {
        this.activity = activity;
        this.url = url;
        this.title = title;
        this.listener = listener;
    }

    @Override
    public void onBitmapDownloadComplete(Bitmap bitmap,
                                         String imageUrl) {
        WeiboLoginHelper.share(activity, url,
                title, imageUrl, listener);
    }

}
