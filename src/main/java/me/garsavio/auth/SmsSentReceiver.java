/*
 * One-shot receiver for fastRegister: when the first ACTION_SMS_SENT broadcast arrives, it
 * unregisters itself and reports an AuthResult to the callback.
 */
package me.garsavio.auth;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import me.garsavio.cyauth.callback.AuthCallback;
import me.garsavio.cyauth.model.AuthResult;

final class SmsSentReceiver extends BroadcastReceiver {
    final Context context;
    final AuthCallback callback;

    SmsSentReceiver(Context context, AuthCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action.equals(AuthManager.ACTION_SMS_SENT)) {
            int r = getResultCode();
            // Unregisters through the stored context, which fastRegister registered it on, not
            // through the context passed to onReceive.
            this.context.unregisterReceiver(this);
            // Activity.RESULT_OK is -1, and any other code, including 0, becomes
            // AuthResult(false).
            if (r == Activity.RESULT_OK) {
                callback.onAuthTaskReturn(new AuthResult(true));
            } else {
                callback.onAuthTaskReturn(new AuthResult(false));
            }
        }
    }
}
