/*
 * Listener for the SDK user-info request started after login; on completion it takes the nickname
 * and the first non-empty avatar field and caches them through QQUserInfoHelper.saveUserInfo for
 * this openId. Cancel and error leave the cache untouched.
 */
package me.garsavio.qqhelper;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;

final class UserInfoFetcher implements IUiListener {
    final Context context;
    final String openId;

    UserInfoFetcher(Context context, String openId) {
        this.context = context;
        this.openId = openId;
    }
    
    @Override
    public void onCancel() {
        
    }

    @Override
    public void onComplete(Object response) {
        JSONObject resp = (JSONObject) response;
        try {
            String nick = resp.getString("nickname");
            String imgUrl = resp.getString("figureurl_qq_2");
            // Avatar fallback order is figureurl_qq_2, then figureurl_2, then figureurl; getString
            // throws if a key it tries is absent, and then nothing is saved.
            if (TextUtils.isEmpty(imgUrl)) {
                imgUrl = resp.getString("figureurl_2");
            }
            if (TextUtils.isEmpty(imgUrl)) {
                imgUrl = resp.getString("figureurl");
            }
            // The raw openId is passed, because saveUserInfo adds the '@qq@' prefix itself.
            QQUserInfoHelper.saveUserInfo(context, openId, nick, imgUrl);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(UiError error) {
        
    }
}
