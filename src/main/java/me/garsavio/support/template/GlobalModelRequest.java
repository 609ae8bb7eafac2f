/*
 * Fetches the daily global data and routes a successful response into ClinicDataManager before
 * passing it to the base listener. loadDailyRequest creates one request object per call and gives
 * it a GET operation for the daily request path, request id 96 and a weakly held callback, then
 * starts it.
 */
package me.garsavio.support.template;

import android.content.Context;
import android.util.Log;

import java.lang.ref.WeakReference;

import me.garsavio.network.HttpMethod;
import me.garsavio.n.upload.ImageUploader;
import me.garsavio.support.base.BaseRequestListener;
import me.garsavio.support.network.NetworkOperation;
import me.garsavio.support.network.request.FormRequest;

import org.json.JSONException;

/**
 * 全局变量接口
 */
public class GlobalModelRequest extends BaseRequestListener {

    private final static String tag = "GlobalModelRequest";
    protected NetworkOperation mOperation;

    public static void loadDailyRequest(Context context, ResponseCallback cb) {
        GlobalModelRequest globalObjRequest = new GlobalModelRequest();

        // 24*60*60 = 86,400, one day in seconds, passed as the request's max age.
        int maxAge = 24 * 60 * 60;
        globalObjRequest.mOperation = new FormRequest(false, true,
                maxAge, "/api/daily_request/?app=1&platform=android", null, HttpMethod.GET, globalObjRequest);

        globalObjRequest.mRequestId = 96;
        // The weak reference does not keep cb from being garbage collected.
        globalObjRequest.mListener = new WeakReference<ResponseCallback>(cb);
        globalObjRequest.loadRequest(context);
        Log.e(tag, "---------loadDailyRequest---------");
        // Also starts the image uploader's server config load, whatever the daily request's
        // outcome.
        ImageUploader.loadQiniuServerConfig(context);
    }

    @Override
    protected NetworkOperation getWebOperation() {
        return mOperation;
    }

    @Override
    public void operationExecutedSuccess(NetworkOperation op, NetworkOperation.OperationResult result) {
        // A null result or content is reported as failure. For id 96 the parsed object is
        // processed first, and a JSONException from a missing required key turns into failure
        // instead of success.
        if (result != null && result.getResponseContent() != null) {
            if (mRequestId == 96) {
                FormRequest.ParsedResult obj = (FormRequest.ParsedResult) result.getResponseContent();
                try {
                    Log.e(tag, "---------loadDailyRequest success!---------");
                    ClinicDataManager.processDailyRequest(obj.object);
                    super.operationExecutedSuccess(op, result);
                } catch (JSONException e) {
                    operationExecutedFailed(op, "获取失败");
                }
            } else {
                super.operationExecutedSuccess(op, result);
            }

        } else {
            operationExecutedFailed(op, "获取失败");
        }
    }
}
