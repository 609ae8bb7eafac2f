// Stand-in for the old WeChat SDK's WXAPIFactory. No WeChat client exists here; when one
// is installed on the device (package com.tencent.mm), this stand-in plays its part the way the SDK
// hands over: a sent message is taken, and WeChat's answer comes back to the app's own
// <package>.wxapi.WXEntryActivity as an intent that handleIntent turns into onResp (a message shown
// from WeChat, extras KEY_TYPE 4, KEY_TITLE, KEY_EXT_INFO, into onReq). Without WeChat, sendReq fails.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

public final class WXAPIFactory {
    public static final String KEY_TYPE = "_wxapi_command_type";
    public static final String KEY_ERR_CODE = "_wxapi_baseresp_errcode";
    public static final String KEY_TITLE = "_wxobject_title";
    public static final String KEY_EXT_INFO = "_wxappextendobject_extInfo";

    private WXAPIFactory() {}

    public static IWXAPI createWXAPI(Context context, String appId) {
        return createWXAPI(context, appId, false);
    }

    public static IWXAPI createWXAPI(final Context context, String appId, boolean checkSignature) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String id) {
                return installed();
            }

            @Override
            public boolean sendReq(BaseReq req) {
                if (!installed() || !(req instanceof SendMessageToWX.Req) || ((SendMessageToWX.Req) req).message == null) {
                    return false;
                }
                Intent answer = new Intent().setClassName(context.getPackageName(), context.getPackageName() + ".wxapi.WXEntryActivity")
                        .putExtra(KEY_TYPE, req.getType()).putExtra(KEY_ERR_CODE, 0)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(answer);
                return true;
            }

            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                int type = intent == null ? 0 : intent.getIntExtra(KEY_TYPE, 0);
                if (type == 2) {
                    SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
                    resp.errCode = intent.getIntExtra(KEY_ERR_CODE, -1);
                    handler.onResp(resp);
                    return true;
                }
                if (type == 4) {
                    WXAppExtendObject ext = new WXAppExtendObject();
                    ext.extInfo = intent.getStringExtra(KEY_EXT_INFO);
                    ShowMessageFromWX.Req show = new ShowMessageFromWX.Req();
                    show.message = new WXMediaMessage(ext);
                    show.message.title = intent.getStringExtra(KEY_TITLE);
                    handler.onReq(show);
                    return true;
                }
                return false;
            }

            private boolean installed() {
                try {
                    context.getPackageManager().getPackageInfo("com.tencent.mm", 0);
                    return true;
                } catch (PackageManager.NameNotFoundException e) {
                    return false;
                }
            }
        };
    }
}
