/*
 * Network operation for the fixed path /doctormgr/listDept/ that sends no post fields and wraps
 * the raw response string, unparsed, in an OperationResult, leaving its reading to the callback.
 */
package me.garsavio.GarsavioDoctorClient.common.login.api;

import android.content.Context;

import me.garsavio.support.network.NetworkOperation;

public class DeptListRequest extends NetworkOperation {

    public DeptListRequest(OperationCallback callback) {
        super(callback);
    }

    @Override
    public String buildUrlQuery() {
        return "/doctormgr/listDept/";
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
