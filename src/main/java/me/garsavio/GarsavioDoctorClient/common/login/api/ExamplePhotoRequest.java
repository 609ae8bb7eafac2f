/*
 * Network operation for the fixed path /api/v8/get_example_verify_photo/ that sends no post fields
 * and wraps the raw reply string, unparsed, in an OperationResult for the callback to read.
 */
package me.garsavio.GarsavioDoctorClient.common.login.api;

import android.content.Context;

import me.garsavio.support.network.NetworkOperation;

public class ExamplePhotoRequest extends NetworkOperation {

    public ExamplePhotoRequest(OperationCallback callback) {
        super(callback);
    }

    @Override
    public String buildUrlQuery() {
        return "/api/v8/get_example_verify_photo/";
    }

    @Override
    protected String[] getPostData() {
        return new String[0];
    }

    @Override
    protected OperationResult parseResponseString(Context context, String content) {
        return new OperationResult(content);
    }
}
