/*
 * One-shot receiver for the share result broadcast: it unregisters itself on the first
 * ACTION_QQ_SHARE intent and calls the share listener directly from onReceive for success, failure
 * or cancellation, ignoring any other result value.
 */
package me.garsavio.qqhelper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

final class ShareReceiver extends BroadcastReceiver {
    final QQHelper.ShareListener listener;

    ShareReceiver(QQHelper.ShareListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent data) {
        String action = data.getAction();
        if (QQConstant.Action.ACTION_QQ_SHARE.equals(action)) {
            LocalBroadcastManager.getInstance(context).unregisterReceiver(this);
            
            String result = data.getStringExtra(QQConstant.Key.RESULT);
            if (QQConstant.Result.SUCCESS.equals(result)) {
                listener.onQQShareReturn();
            } else if (QQConstant.Result.FAILED.equals(result)) {
                // A failure checks again whether QQ is installed, so a missing QQ yields the
                // qq_not_installed message instead of the broadcast's error text, which may be
                // null.
                if (!QQHelper.isQQInstalled(context)) {
                    listener.onQQShareFailed(context.getString(R.string.qq_not_installed));
                } else {
                    listener.onQQShareFailed(data.getStringExtra(QQConstant.Key.ERROR_MSG));
                }
            } else if (QQConstant.Result.CANCEL.equals(result)) {
                listener.onQQShareCanceled();
            }
        }
    }
}
