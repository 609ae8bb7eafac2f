/*
 * Subclasses call loginWith when the other side succeeds and fail otherwise. Both paths end in
 * callback.onAuthTaskReturn with the stored activity. Because this object is passed to
 * AuthManager.login as the AuthCallback, the login's own result comes back through
 * onAuthTaskReturn(AuthResult).
 */
package me.garsavio.auth;

import android.support.v4.app.FragmentActivity;

import me.garsavio.cyauth.callback.AuthActivityCallback;
import me.garsavio.cyauth.callback.AuthCallback;
import me.garsavio.cyauth.model.AuthResult;

/**
 * Common part of the third-party login listeners: the account id and token given by the other
 * side become the session's user name and password for AuthManager.login, with that account type.
 */
abstract class ThirdPartyLogin implements AuthCallback {

    final SessionBase userInfo;
    final AuthActivityCallback callback;
    final FragmentActivity activity;
    final String username;

    ThirdPartyLogin(SessionBase userInfo, AuthActivityCallback callback, FragmentActivity activity, String username) {
        this.userInfo = userInfo;
        this.callback = callback;
        this.activity = activity;
        this.username = username;
    }

    /**
     * Overwrites the session's user name and password, so the earlier credentials in that object
     * are lost.
     */
    final void loginWith(String accountId, String token, int accountType) {
        userInfo.setUsername(accountId);
        userInfo.setPassword(token);
        // Any nonzero status is reported at once as a failure, for example st = 1 gives
        // AuthResult(false, 0, "").
        int st = AuthManager.login(activity, userInfo, username, true, accountType, this);
        if (st != 0) {
            fail("");
        }
    }

    final void fail(String error) {
        // Failure results always carry false and code 0, with the given text as the message.
        callback.onAuthTaskReturn(activity, new AuthResult(false, 0, error));
    }

    @Override
    public void onAuthTaskReturn(AuthResult result) {
        callback.onAuthTaskReturn(activity, result);
    }
}
