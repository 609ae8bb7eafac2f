/*
 * Turns Weibo request results into feedback. On completion it toasts success, notifies the
 * optional ShareCallback and sends SHARE_SUCCEED_FILTER locally. On an exception it toasts a
 * generic failure and forwards the error text.
 */
package me.garsavio.share;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.LocalBroadcastManager;

import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;

import me.garsavio.share.callback.ShareCallback;

final class WeiboShareListener implements RequestListener {
    final FragmentActivity activity;
    final ShareCallback listener;

    WeiboShareListener(FragmentActivity activity, ShareCallback listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onComplete(String response) {
        activity.runOnUiThread(new ShowToastResRunnable(activity, R.string.share_success));
        if (listener != null) {
            listener.onShareReturn();
        }

        // 通知分享成功
        Intent intent = new Intent(ShareUtils.SHARE_SUCCEED_FILTER);
        LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);
    }

    @Override
    public void onWeiboException(WeiboException e) {
        activity.runOnUiThread(new ShowToastResRunnable(activity, R.string.share_failed));
        if (listener != null) {
            // A null exception maps to an empty string; a non-null one forwards getMessage, which
            // may itself be null.
            listener.onShareFailed(e != null ? e.getMessage() : "");
        }
    }
}
