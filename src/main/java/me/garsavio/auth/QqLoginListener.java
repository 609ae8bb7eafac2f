/*
 * Adapts QQHelper's three callbacks to ThirdPartyLogin: a return logs in with the open id and
 * token, a failure passes on the helper's error text, and a cancel reports a failure with an empty
 * message.
 */
package me.garsavio.auth;

import android.support.v4.app.FragmentActivity;

import me.garsavio.cyauth.callback.AuthActivityCallback;
import me.garsavio.qqhelper.QQHelper;

/**
 * QQ login result: the open id and token log the session in as a QQ account.
 */
final class QqLoginListener extends ThirdPartyLogin implements QQHelper.LoginListener {

    QqLoginListener(SessionBase userInfo, AuthActivityCallback callback, FragmentActivity activity, String username) {
        super(userInfo, callback, activity, username);
    }

    @Override
    public void onQQLoginReturn(String openId, String accessToken) {
        loginWith(openId, accessToken, AccountType.QQ_ACCOUNT);
    }

    @Override
    public void onQQLoginFailed(String error) {
        fail(error);
    }

    @Override
    public void onQQLoginCancelled() {
        // A cancel is indistinguishable from a failure that has no message text.
        fail("");
    }
}
