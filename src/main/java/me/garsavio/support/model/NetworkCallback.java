/*
 * Completes a NetworkModel load: a success with non-null response content is stored through
 * setData and reported as STATUS_LOADED. A missing result or content falls through to
 * onRequestFailed, which reports STATUS_ERROR with an exception that parseExceptionContent builds
 * from the HTTP code and the response body.
 */
package me.garsavio.support.model;

import me.garsavio.network.HttpResponse2;
import me.garsavio.network.SimpleRequestCallback;
import me.garsavio.support.network.NetworkOperation;

class NetworkCallback extends SimpleRequestCallback {
    final NetworkModel model;
    
    NetworkCallback(NetworkModel model) {
        this.model = model;
    }

    @Override
    public void onRequestSucceeded(HttpResponse2 response) {
        NetworkOperation.OperationResult result = (NetworkOperation.OperationResult) response.getData();
        if (result != null && result.getResponseContent() != null){
            model.setData(result.getResponseContent());
            model.setStatus(BaseModel.STATUS_LOADED);
        } else {
            this.onRequestFailed(response);
        }
    }

    @Override
    public void onRequestFailed(HttpResponse2 response) {
        model.setStatus(BaseModel.STATUS_ERROR, model.parseExceptionContent(response.getHttpCode(), response.getContent()));
    }
}
