/*
 * Object request for the register activity that redefines success to include HTTP 403 as well as
 * 2xx. It attaches parsed content whenever the body is non-empty, and an exception only for
 * statuses outside that set.
 */
package me.garsavio.GarsavioDoctorClient.common.login;

import android.text.TextUtils;

import me.garsavio.json.JsonModel;
import me.garsavio.network.HttpMethod;
import me.garsavio.network.HttpResponse2;
import me.garsavio.support.network.NetworkOperation;
import me.garsavio.support.network.request.ObjectRequest;

class RegisterRequest extends ObjectRequest {


	final RegisterActivity activity;


	RegisterRequest(RegisterActivity activity, String action,
            Class<? extends JsonModel> cls, String[] params,
            HttpMethod method, NetworkOperation.OperationCallback callback) {
	    super(action, cls, params, method, callback);
	    this.activity = activity;
    }

	@Override
    protected void requestResultReturned(HttpResponse2 request, int statusCode,
            String resultContent) {
	    // The parent's handling runs first, so the values set below take effect after it on the
	    // same response object.
	    super.requestResultReturned(request, statusCode, resultContent);
	    // For example, 200, 204 and 403 count as success, while 302, 401, 404 and 500 do not.
	    boolean isSuccess = 403 == statusCode || statusCode >= 200 && statusCode < 300;
	    request.setIsSuccess(isSuccess);

	    // The body is parsed even on failure, so an error reply can still carry its decoded data.
	    if (!TextUtils.isEmpty(resultContent)) {
	    	Object object = this.parseContent(resultContent);
	    	request.setData(object);
	    }
	    
	    // Only non-success statuses get an exception, built from the status code and the raw body.
	    if (!isSuccess) {
	    	request.setException(this.parseExceptionContent(statusCode,
                    resultContent));
	    }
    }
	
}
