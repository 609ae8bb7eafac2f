/*
 * Loads a URL through a FormRequest and hands the parsed result to a callback held only by weak
 * reference. If nothing else holds that callback, it can be collected before the response arrives.
 * The static loadRequest fills in the URL, listener and request id, then starts the inherited
 * request with the given context.
 */
package me.garsavio.support.utils;

import android.content.Context;

import java.lang.ref.WeakReference;

import me.garsavio.support.base.BaseRequestListener;
import me.garsavio.support.network.NetworkOperation;
import me.garsavio.support.network.request.FormRequest;

public class UrlDataRequest extends BaseRequestListener
{
    protected String mUrl;

    public static void loadRequest(final String mUrl, final int mRequestId, final Context context, final BaseRequestListener.ResponseCallback responseCallback) {
        final UrlDataRequest urlDataRequest = new UrlDataRequest();
        urlDataRequest.mUrl = mUrl;
        urlDataRequest.mListener = new WeakReference<BaseRequestListener.ResponseCallback>(responseCallback);
        urlDataRequest.mRequestId = mRequestId;
        urlDataRequest.loadRequest(context);
    }

    @Override
    public void operationExecutedSuccess(final NetworkOperation networkOperation, final NetworkOperation.OperationResult operationResult) {
        // A null result or null content is reported as a failure with a fixed message. Otherwise
        // the content, a FormRequest.ParsedResult, is replaced by its object field before the base
        // success path runs.
        if (operationResult == null || operationResult.getResponseContent() == null) {
            this.operationExecutedFailed(networkOperation, "\u83b7\u53d6\u5931\u8d25");
            return;
        }
        operationResult.setResponseContent(((FormRequest.ParsedResult)operationResult.getResponseContent()).object);
        super.operationExecutedSuccess(networkOperation, operationResult);
    }

    @Override
    protected NetworkOperation getWebOperation() {
        return new FormRequest(true, true, 86400, this.mUrl, null, this);
    }
}
