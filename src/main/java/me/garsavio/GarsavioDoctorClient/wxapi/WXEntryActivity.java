/*
 * Callback activity for the WX SDK. It hands its launch intent and any new intent to
 * IWXAPI.handleIntent with itself as the event handler, which leads to onReq or onResp. onReq
 * opens the news detail screen for show-message requests whose extension JSON has type "news", and
 * onResp shows a toast for the share result. The activity finishes in onCreate without setting a
 * layout.
 */
package me.garsavio.GarsavioDoctorClient.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.tencent.mm.sdk.openapi.BaseReq;
import com.tencent.mm.sdk.openapi.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.ShowMessageFromWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.openapi.WXAppExtendObject;
import com.tencent.mm.sdk.openapi.WXMediaMessage;

import me.garsavio.GarsavioDoctorClient.Module.News.NewsDetailActivity;
import me.garsavio.GarsavioDoctorClient.Module.SNS.SNSConfig;
import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.Common.Utility.LogUtil;
import me.garsavio.G7Annotation.Navigator.NV;

import org.json.JSONException;
import org.json.JSONObject;

/** 微信客户端回调Activity */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler
{

    /**
     * 进入媒体消息显示页面<br />
     * 
     * @param showMsgReq 微信传来的显示消息请求
     */
    private void goToShowMsg(ShowMessageFromWX.Req showMsgReq) throws JSONException
    {
        WXMediaMessage wxMsg = showMsgReq.message;
        // The media object is cast to WXAppExtendObject, so any other media type throws
        // ClassCastException, which onReq does not catch.
        WXAppExtendObject extendObject = (WXAppExtendObject) wxMsg.mediaObject;
        if (extendObject == null)
        {
            return;
        }
        // extInfo must be a JSON object string; malformed text throws JSONException, which onReq
        // turns into a toast.
        if (extendObject.extInfo != null)
        {
            String extInfo = extendObject.extInfo;
            JSONObject jsonObject = new JSONObject(extendObject.extInfo);
            if (jsonObject.has("type"))
            {
                String type = jsonObject.getString("type");
                // Matching ignores case, so "News" and "NEWS" also open the article; other types
                // are ignored.
                if (type.equalsIgnoreCase("news"))
                {
                    gotoMedicalNewsActivity(wxMsg.title, jsonObject);
                }
            }
        }
    }

    private void gotoMedicalNewsActivity(String title, JSONObject jsonObject) throws JSONException {
        // Example: id 42 gives /api/news/42/wap/. A missing id, image or mini_img makes getInt or
        // getString throw JSONException before anything opens.
        String url = String.format("/api/news/%s/wap/", jsonObject.getInt("id"));
        boolean showComment = false;
        if(jsonObject.has("show_comment")) {
            // "1" or "true" in any case turns comments on; "0", "yes" or a missing key leave them
            // off.
            showComment = jsonObject.getString("show_comment").equalsIgnoreCase("1") || jsonObject.getString("show_comment").equalsIgnoreCase("true");
        }
        NV.o(this, NewsDetailActivity.class, "b0", jsonObject.getInt("id"), 
            "b1", 2, "c7", showComment, 
            "c3", "\u770b\u70b9", "c2", url,
            "c5", jsonObject.getString("image"),
            "c6", jsonObject.getString("mini_img"),
            "c4", title);
    }

    private IWXAPI wxApi;

    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // The API object is created here, and onNewIntent depends on it being set.
        wxApi = WXAPIFactory.createWXAPI(this, SNSConfig.WX_APP_ID);
        wxApi.handleIntent(getIntent(), this);

        // Finishing right after handling the intent keeps this activity from staying on screen.
        finish();
    }

    protected void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);

        // setIntent makes getIntent return the newest intent rather than the launch one.
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req)
    {
        switch (req.getType())
        {
            // Only type 4 is handled, cast to ShowMessageFromWX.Req; other request types are
            // ignored.
            case 4:
                try {
                    goToShowMsg((ShowMessageFromWX.Req) req);
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(this, getString(R.string.weixin_share_miss_data), Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onResp(BaseResp resp)
    {
        int result = 0;

        switch (resp.errCode)
        {
            case -4:
                result = R.string.weixin_share_deny;
                break;
            case -2:
                result = R.string.weixin_share_cancel;
                break;
            case 0:
                result = R.string.weixin_share_success;
                LogUtil.logFlurry("WeiXinShareEvent", "WeiXinShareResponse", "Success");
                break;
            default:
                result = R.string.weixin_share_unknown;
                break;
        }

        // A cancelled share shows no toast. errCode 0 also logs through LogUtil.logFlurry, and any
        // unlisted code gets the weixin_share_unknown message.
        if (result != R.string.weixin_share_cancel) {
            Toast.makeText(this, result, Toast.LENGTH_SHORT).show();
        }
    }
}
