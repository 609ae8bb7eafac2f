/*
 * Runnable posted to the UI thread that passes the broadcast's error-message extra to the
 * receiver's login listener as a login failure; the message is null when the extra is absent.
 */
package me.garsavio.qqhelper;

import android.content.Intent;

class LoginFailureTask implements Runnable {
    final LoginReceiver receiver;
    final Intent intent;

    LoginFailureTask(LoginReceiver receiver, Intent intent) {
        this.receiver = receiver;
        this.intent = intent;
    }

    @Override
    public void run() {
        receiver.listener.onQQLoginFailed(intent.getStringExtra(QQConstant.Key.ERROR_MSG));
    }
}
