/*
 * Finishes a Weixin session share after the cover image download. It hands the link, both texts
 * and the downloaded bitmap to WeixinLoginHelper.shareToWeiXin, with a listener from
 * ShareUtils.getWeixinCallback, so results match a direct share.
 */
package me.garsavio.share;

import android.graphics.Bitmap;
import android.support.v4.app.FragmentActivity;

import me.garsavio.share.callback.BitmapDownloadCallback;
import me.garsavio.share.callback.ShareCallback;
import me.garsavio.weixinhelper.WeixinLoginHelper;

final class WeixinSessionShareCallback implements BitmapDownloadCallback {
    final FragmentActivity activity;
    final String url;
    final String title;
    final String description;
    final ShareCallback callback;

    WeixinSessionShareCallback(FragmentActivity activity, String url, String title, String description, ShareCallback callback) {
        this.activity = activity;
        this.url = url;
        this.title = title;
        this.description = description;
        this.callback = callback;
    }

    @Override
    public void onBitmapDownloadComplete(Bitmap bitmap,
                                         String imageUrl) {
        // The title and description fields arrive swapped from ShareUtils, so this order gives the
        // helper description then title, matching the direct-path call.
        WeixinLoginHelper.shareToWeiXin(activity, url, title,
                bitmap, description,
                ShareUtils.getWeixinCallback(activity, callback));
    }
}
