/*
 * Adapts QQ share results into the caller's ShareCallback and user feedback. On success it
 * notifies the callback, toasts on the UI thread and sends SHARE_SUCCEED_FILTER as a local
 * broadcast. On failure it forwards the reason and toasts it, using a generic message when the
 * reason is empty. A cancel only shows a toast and never reaches the callback.
 */
package me.garsavio.share;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import me.garsavio.qqhelper.QQHelper;
import me.garsavio.share.callback.ShareCallback;

final class QqShareListener implements QQHelper.ShareListener {
    /**
     * Optional; each use is null-checked.
     */
    final ShareCallback callback;
    final Activity activity;

    QqShareListener(ShareCallback callback, Activity activity) {
        this.callback = callback;
        this.activity = activity;
    }

    @Override
    public void onQQShareReturn() {
        if (callback != null) {
            callback.onShareReturn();
        }

        activity.runOnUiThread(new ShowToastResRunnable(activity, R.string.share_success));

        // 通知分享成功
        Intent intent = new Intent(ShareUtils.SHARE_SUCCEED_FILTER);
        LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);
    }

    @Override
    public void onQQShareFailed(String reason) {
        if (callback != null) {
            callback.onShareFailed(reason);
        }

        activity.runOnUiThread(new ShowToastTextRunnable(activity, TextUtils.isEmpty(reason)
                ? activity.getString(R.string.share_failed) : reason));
    }

    @Override
    public void onQQShareCanceled() {
        activity.runOnUiThread(new ShowToastTextRunnable(activity, activity.getString(R.string.share_canceled)));
    }
}
