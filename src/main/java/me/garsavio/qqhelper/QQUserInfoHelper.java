/*
 * Caches QQ nicknames and avatar URLs in private SharedPreferences as one JSON string under a
 * single key, with each user stored under '@qq@' plus the openId. After login, fetchQQUserInfo
 * checks the cache and, on a miss, starts an SDK UserInfo request whose listener writes back
 * through saveUserInfo. Every read and write reparses, and every write rewrites, the whole string.
 */
package me.garsavio.qqhelper;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.tencent.connect.UserInfo;
import com.tencent.tauth.Tencent;

import org.json.JSONObject;

class QQUserInfoHelper {
    
    private static final String PREF_NAME = "me.garsavio.qqhelper.QQUserInfo.QQ_PREF";
    
    private static final String INFO_KEY = "info";

    /**
     * Returns null on any failure: a missing key makes JSONObject.get throw, and that exception is
     * caught and logged like unparsable stored text.
     */
    static JSONObject getCachedUserInfo(final Context ctx, String openId) {
        try {
            String userInfoStr = ctx.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
                    .getString(INFO_KEY, "");
            JSONObject userInfoJsonObj = null;
            if (!TextUtils.isEmpty(userInfoStr)) {
                userInfoJsonObj = NBSJSONObjectInstrumentation.init(userInfoStr);
            } else {
                userInfoJsonObj = new JSONObject();
            }
            JSONObject jObj = (JSONObject) userInfoJsonObj.get(openId);
            // An entry counts as cached only when figure_url is non-empty; an entry with only a
            // nickname is treated as a miss.
            if (!(null == jObj || TextUtils.isEmpty((String) jObj.get("figure_url")))) {
                return jObj;
            }
        } catch (Exception e) {
            android.util.Log.e(QQConstant.LOG_TAG, "error when getUserInfoByOpenId()", e);
        }
    
        return null;
    }
    
    public static void saveUserInfo(final Context ctx, String openId, String nick, String imgUrl) {
        try {
            // 缓存
            SharedPreferences pref = ctx
                    .getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
            String infoStr = pref.getString(INFO_KEY, "");
            JSONObject rootJsonObj = null;
            // Unreadable stored JSON is replaced by an empty object, so the write still succeeds
            // but drops every user cached before.
            try {
                if (!TextUtils.isEmpty(infoStr)) {
                    rootJsonObj = NBSJSONObjectInstrumentation.init(infoStr);
                } else {
                    rootJsonObj = new JSONObject();
                }
            } catch (Exception e) {
                rootJsonObj = new JSONObject();
            }
            JSONObject infoJsonObj = new JSONObject();
            infoJsonObj.put("nickname", nick);
            infoJsonObj.put("figure_url", imgUrl);
            
            // Example: openId abc is stored under "@qq@abc", overwriting any earlier entry with
            // that key.
            rootJsonObj.put("@qq@" + openId, infoJsonObj);
            // commit() writes synchronously, and its boolean result is not checked.
            pref.edit().putString(INFO_KEY, !(rootJsonObj instanceof JSONObject) ? rootJsonObj.toString() : NBSJSONObjectInstrumentation.toString(rootJsonObj)).commit();
        } catch (Exception e) {
            android.util.Log.e(QQConstant.LOG_TAG, "error when saveUserInfoByOpenId()", e);
        }
    }

    public static void fetchQQUserInfo(final Context ctx, String openId,
            Tencent tencent) {
        try {
            // The lookup adds the same '@qq@' prefix that saveUserInfo writes, so a user who is
            // already cached with an avatar is not fetched again.
            JSONObject jObj = getCachedUserInfo(ctx, "@qq@" + openId);
            if (null == jObj) {
                UserInfo userInfo = new UserInfo(ctx,  tencent.i());
                userInfo.getUserInfo(new UserInfoFetcher(ctx, openId));
            }
        } catch (Exception e) {
            android.util.Log.e(QQConstant.LOG_TAG, "error when getQQUserInfo()", e);
        }
            
    }
}
