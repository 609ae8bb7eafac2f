/*
 * POSTs one image string to /doctormgr/upload_card_photo under the field name card_photo. It turns
 * the JSON reply into a CommitResult holding a success flag and an error message.
 */
package me.garsavio.GarsavioDoctorClient.common.login.api;

import android.content.Context;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import me.garsavio.GarsavioDoctorClient.common.login.RegisterUploadLicenseActivity;
import me.garsavio.network.HttpMethod;
import me.garsavio.network.RequestConfig;
import me.garsavio.support.network.NetworkOperation;

import org.json.JSONException;
import org.json.JSONObject;

@RequestConfig(method=HttpMethod.POST)
public class UploadCardPhotoRequest extends NetworkOperation {

    /**
     * Sent as the card_photo value exactly as given; no encoding is applied here.
     */
    private String mImage;

    public UploadCardPhotoRequest(String image, OperationCallback callback) {
        super(callback);

        mImage = image;
    }

    @Override
    public String buildUrlQuery() {
        return "/doctormgr/upload_card_photo";
    }

    @Override
    protected String[] getPostData() {
        // The array holds the field name followed by its value.
        return new String[]{"card_photo", mImage};
    }

    @Override
    protected OperationResult parseResponseString(Context context, String content) {
        RegisterUploadLicenseActivity.CommitResult commitResult = new RegisterUploadLicenseActivity.CommitResult();
        // A body that is not JSON only prints the exception, and the CommitResult is still
        // returned untouched rather than failing the operation.
        try {
            JSONObject json = NBSJSONObjectInstrumentation.init(content);
            // optBoolean and optString give false and an empty string for missing keys, so a reply
            // without success counts as failure with an empty message.
            commitResult.success = json.optBoolean("success");
            commitResult.msg = json.optString("error_msg");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return new OperationResult(commitResult);
    }
}
