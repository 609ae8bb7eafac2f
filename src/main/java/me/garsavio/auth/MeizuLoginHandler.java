/*
 * Runs handleMessage on the given Looper and passes the result to a ThirdPartyLogin built in the
 * constructor from the same session, callback, activity and username. ThirdPartyLogin is abstract,
 * so an empty anonymous subclass is created.
 */
package me.garsavio.auth;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import me.garsavio.cyauth.callback.AuthActivityCallback;

/**
 * Receives the Meizu helper's result: what 0 carries "uid" and "token" in its data, any other
 * what is a failure with the message text in "error".
 */
final class MeizuLoginHandler extends Handler {

    private final ThirdPartyLogin login;

    MeizuLoginHandler(Looper looper, SessionBase userInfo, AuthActivityCallback callback, FragmentActivity activity, String username) {
        super(looper);
        // Only loginWith and fail are used; the empty subclass adds nothing.
        login = new ThirdPartyLogin(userInfo, callback, activity, username) { };
    }

    @Override
    public void handleMessage(Message msg) {
        Bundle data = msg.getData();
        if (msg.what == 0) {
            // uid and token become the session's user name and password, logged in as
            // MEIZU_ACCOUNT.
            login.loginWith(data.getString("uid"), data.getString("token"), AccountType.MEIZU_ACCOUNT);
        } else {
            // The "" default means a message without "error" still reports a failure, with empty
            // text.
            login.fail(data.getString("error", ""));
        }
    }
}
