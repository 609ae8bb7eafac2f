/*
 * Turns the completion call from the shared q instance into an UploadResult and passes it to an
 * ImageUploader.UploadListener.
 */
package me.garsavio.n.upload;

import android.text.TextUtils;
import android.util.Log;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.json.JSONObject;

final class RemoteUploadCallback implements com.d.a.c.n {

    final ImageUploader.UploadListener listener;

    RemoteUploadCallback(ImageUploader.UploadListener callback) {
        this.listener = callback;
    }

    @Override
    public void a(String key, com.d.a.b.o respInfo, JSONObject jsonObject) {
        UploadResult result = new UploadResult();
        // Success needs both a true respInfo.c() and a non-empty img_url in the response JSON, so
        // an empty img_url counts as a failure even when c() is true. On failure, respInfo.n
        // becomes the error message.
        if (respInfo.c() && !TextUtils.isEmpty(jsonObject.optString("img_url"))) {
            Log.e(ImageUploader.tag, "--------七牛上传单张图片成功：responseInfo ： "
                    + respInfo.toString() + "  , jsonObject ： "
                    + (!(jsonObject instanceof JSONObject) ? jsonObject.toString()
                    : NBSJSONObjectInstrumentation.toString(jsonObject)) + "--------");
            result.result = jsonObject.optString("img_url");
            listener.onUploadOneSuccess(result);
        } else {
            Log.e(ImageUploader.tag, "--------七牛上传单张图片失败：responseInfo ： "
                    + respInfo.toString() + "--------");
            result.errorMsg = respInfo.n;
            listener.onUploadOneFail(result);
        }
    }
}
