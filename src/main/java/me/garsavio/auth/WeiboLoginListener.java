/*
 * Adapts WeiboLoginHelper's callbacks: a return logs in with the uid and access token as
 * SINA_ACCOUNT through loginWith, and a failure passes the helper's error text to fail.
 */
package me.garsavio.auth;

import android.support.v4.app.FragmentActivity;

import me.garsavio.cyauth.callback.AuthActivityCallback;
import me.garsavio.weibohelper.WeiboLoginHelper;

final class WeiboLoginListener extends ThirdPartyLogin implements WeiboLoginHelper.LoginListener {

    WeiboLoginListener(SessionBase userInfo, AuthActivityCallback callback, FragmentActivity activity, String username) {
        super(userInfo, callback, activity, username);
    }

    @Override
    public void onWeiboLoginReturn(String uid, String accessToken) {
        loginWith(uid, accessToken, AccountType.SINA_ACCOUNT);
    }

    @Override
    public void onWeiboLoginFailed(String error) {
        fail(error);
    }
}
