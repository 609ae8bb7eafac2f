/*
 * POSTs the job image path as the "image" field to /ask/clinic/update_job_image and turns the
 * reply into a Boolean result. parseResponseString reads the JSON "status" flag, and a missing
 * flag yields false. Unparsable text throws JSONException, which is printed and also yields false.
 * JobImageUploadCallback treats that false as a failure.
 */
package me.garsavio.GarsavioDoctorClient.my.header;

import android.content.Context;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.json.JSONException;

import me.garsavio.network.HttpMethod;
import me.garsavio.network.RequestConfig;
import me.garsavio.support.network.NetworkOperation;

@RequestConfig(method = HttpMethod.POST)
public class UpdateJobImageRequest extends NetworkOperation {

    private String mImage;

    public UpdateJobImageRequest(String image, OperationCallback callback) {
        super(callback);
        mImage = image;
    }

    @Override
    public String buildUrlQuery() {
        return "/ask/clinic/update_job_image";
    }

    @Override
    protected String[] getPostData() {
        return new String[] {"image", mImage};
    }

    @Override
    protected OperationResult parseResponseString(Context context, String response) {
        boolean isOk = false;
        try {
            isOk = NBSJSONObjectInstrumentation.init(response).optBoolean("status");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Boolean r = isOk;
        return new OperationResult(r);
    }
}
