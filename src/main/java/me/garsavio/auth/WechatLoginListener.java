/*
 * Adapts WeixinLoginHelper's callbacks: a return logs in with the open id and access token as
 * WEIXIN_ACCOUNT through loginWith, and a failure passes the helper's error text to fail.
 */
package me.garsavio.auth;

import android.support.v4.app.FragmentActivity;

import me.garsavio.cyauth.callback.AuthActivityCallback;
import me.garsavio.weixinhelper.WeixinLoginHelper;

final class WechatLoginListener extends ThirdPartyLogin implements WeixinLoginHelper.LoginListener {

    WechatLoginListener(SessionBase userInfo, AuthActivityCallback callback, FragmentActivity activity, String username) {
        super(userInfo, callback, activity, username);
    }

    @Override
    public void onWeixinLoginReturn(String openId, String accessToken) {
        loginWith(openId, accessToken, AccountType.WEIXIN_ACCOUNT);
    }

    @Override
    public void onWeixinLoginFailed(String error) {
        fail(error);
    }
}
