/*
 * One-shot receiver for the login result broadcast: it reads the result extra and reports success,
 * failure or cancellation to the listener on the activity's UI thread through the three task
 * classes. Success first has to collect the session values and start caching user info.
 */
package me.garsavio.qqhelper;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.tencent.tauth.Tencent;

final class LoginReceiver extends BroadcastReceiver {
    final Activity activity;
    final QQHelper.LoginListener listener;

    LoginReceiver(Activity activity, QQHelper.LoginListener listener) {
        this.activity = activity;
        this.listener = listener;
    }
    
    @Override
    public void onReceive(Context context, Intent data) {
        String action = data.getAction();
        if (QQConstant.Action.ACTION_QQ_LOGIN.equals(action)) {
            // Unregisters before acting on the result, so each registration handles exactly one
            // login broadcast; a result value matching none of the three constants is then dropped
            // without any callback.
            LocalBroadcastManager.getInstance(context).unregisterReceiver(this);
            
            String result = data.getStringExtra(QQConstant.Key.RESULT);
            if (QQConstant.Result.SUCCESS.equals(result)) {
                // On success, local listeners get QQ_AUTH_OK first, then a user-info fetch is
                // started (skipped when a cache entry exists), and only after that is the listener
                // called on the UI thread.
                Intent intent = new Intent(QQHelper.QQ_AUTH_OK);
                LocalBroadcastManager.getInstance(activity)
                        .sendBroadcast(intent);

                Tencent tencent = QQHelper.getTencentInstance(activity);
                final String openId = tencent.g();
                final String accessToken = tencent.e();

                QQUserInfoHelper.fetchQQUserInfo(activity, openId, tencent);
                activity.runOnUiThread(new LoginReturnTask(this, openId, accessToken));
            } else if (QQConstant.Result.FAILED.equals(result)) {
                activity.runOnUiThread(new LoginFailureTask(this, data));
            } else if (QQConstant.Result.CANCEL.equals(result)) {
                activity.runOnUiThread(new LoginCancelTask(this));
            }
        }
    }
}
