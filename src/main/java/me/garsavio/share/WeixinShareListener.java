/*
 * Maps Weixin share results to feedback. Success toasts, notifies the optional ShareCallback and
 * sends SHARE_SUCCEED_FILTER locally. Failure toasts the given message, or a generic failure
 * string when it is empty.
 */
package me.garsavio.share;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import me.garsavio.share.callback.ShareCallback;
import me.garsavio.weixinhelper.WeixinLoginHelper;

final class WeixinShareListener implements WeixinLoginHelper.WeixinCallback {
    final Activity activity;
    final ShareCallback listener;

    WeixinShareListener(Activity activity, ShareCallback listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onWeixinShareReturn() {
        activity.runOnUiThread(new ShowToastResRunnable(activity, R.string.share_success));
        if (listener != null) {
            listener.onShareReturn();
        }

        // 通知分享成功
        Intent intent = new Intent(ShareUtils.SHARE_SUCCEED_FILTER);
        LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);
    }

    @Override
    public void onWeixinShareFailed(String message) {
        // The generic text is used only for the toast.
        activity.runOnUiThread(new ShowToastTextRunnable(activity, !TextUtils.isEmpty(message) ? message
                : activity.getString(R.string.share_failed)));
        if (listener != null) {
            // The callback gets the raw message unchanged, which may be empty or null.
            listener.onShareFailed(message);
        }
    }
}
