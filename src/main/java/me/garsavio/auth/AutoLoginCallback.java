/*
 * Turns an auto sign-in result into a local broadcast, ACTION_AUTO_LOGIN on success and
 * ACTION_AUTO_LOGOUT otherwise, and updates the stored sign-in time that autoLogin checks.
 */
package me.garsavio.auth;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import me.garsavio.cyauth.callback.AuthCallback;
import me.garsavio.cyauth.model.AuthResult;

final class AutoLoginCallback implements AuthCallback {
    final Context context;

    AutoLoginCallback(Context context) {
        this.context = context;
    }

    @Override
    public void onAuthTaskReturn(AuthResult result) {
        if (result.isStatusOK()) {
            LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(AuthManager.ACTION_AUTO_LOGIN));
            AuthManager.setLastLoggedInTime(context, System.currentTimeMillis());
        } else {
            LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(AuthManager.ACTION_AUTO_LOGOUT));
            // 状态码为401或403时同样更新最后登录时间
            if (result.statusCode == 401 || result.statusCode == 403) {
                // With the time refreshed, non-forced autoLogin calls skip the next two days; any
                // other failure code leaves the time unchanged, so the next call tries again.
                AuthManager.setLastLoggedInTime(context, System.currentTimeMillis());
            }
        }
    }
}
