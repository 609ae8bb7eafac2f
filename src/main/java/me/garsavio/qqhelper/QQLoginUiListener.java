/*
 * Receives the QQ SDK's login callbacks and turns each into a single onLoginRetun call on the
 * owning activity with a result code and an optional message.
 */
package me.garsavio.qqhelper;

import android.text.TextUtils;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

class QQLoginUiListener implements IUiListener {
    final QQLoginAndShareAct activity;

    QQLoginUiListener(QQLoginAndShareAct activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Object response) {
        // the response carries the access token, so it is not logged
        android.util.Log.i(QQConstant.LOG_TAG, "QQLogin onComplete");
        
        // A null, non-JSON or empty response is reported as a failure with a fixed message before
        // any token field is read.
        if (null == response) {
            activity.onLoginRetun(QQConstant.Result.FAILED, "返回结果有误，登陆失败");
            return;
        }
        if (!(response instanceof JSONObject)) {
            activity.onLoginRetun(QQConstant.Result.FAILED, "返回结果有误，登陆失败");
            return;
        }
        JSONObject jsonResponse = (JSONObject) response;
        if (jsonResponse.length() == 0) {
            activity.onLoginRetun(QQConstant.Result.FAILED, "返回结果有误，登陆失败");
            return;
        }
        
        // getString throws when a key is missing; the exception is only logged, and the session
        // values are set on mTencent only when all three strings are non-empty.
        try {
            String accessToken = jsonResponse.getString("access_token");
            String expires = jsonResponse.getString("expires_in");
            String openId = jsonResponse.getString("openid");
            if (!TextUtils.isEmpty(accessToken) && !TextUtils.isEmpty(expires)
                    && !TextUtils.isEmpty(openId)) {
                // 设置 accessToken
                activity.mTencent.setAccessToken(accessToken, expires);
                // 设置 openid
                activity.mTencent.setOpenId(openId);
            }
        } catch (Exception e) {
            android.util.Log.e(QQConstant.LOG_TAG, e.toString(), e);
        }
        
        // Reached whenever the response was a non-empty JSONObject, so SUCCESS is reported even if
        // the token fields were absent and nothing was set on mTencent.
        activity.onLoginRetun(QQConstant.Result.SUCCESS, null);
    }

    @Override
    public void onError(UiError error) {
        // A null error is tolerated: both the logged value and the message passed on become null.
        android.util.Log.e(QQConstant.LOG_TAG, "QQLogin onError, error: " + ((null != error) ? error.b : null));
        activity.onLoginRetun(QQConstant.Result.FAILED, (null != error) ? error.b : null);
    }

    @Override
    public void onCancel() {
        android.util.Log.i(QQConstant.LOG_TAG, "QQLogin onCancel");
        activity.onLoginRetun(QQConstant.Result.CANCEL, null);
    }
}
