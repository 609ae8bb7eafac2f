/*
 * Routes a network result into a DataModel, passing requestType as the flag that chooses refresh
 * (0) or load-more.
 */
package me.garsavio.cyrecycler;

import me.garsavio.network.HttpResponse2;
import me.garsavio.network.SimpleRequestCallback;

class ModelRequestCallback extends SimpleRequestCallback {
    final DataModel model;
    final int requestType;

    ModelRequestCallback(DataModel model, int requestType) {
        super();
        this.model = model;
        this.requestType = requestType;
    }

    @Override
    public void onRequestSucceeded(HttpResponse2 response) {
        // A success without data is handled as a failure, so the model gets onRequestDataFailed
        // with the response's exception instead of null data.
        if (response.getData() == null) {
            onRequestFailed(response);
            return;
        }
        Object data = this.model.extractDataFromResponse(response);
        model.onRequestDataReturn(requestType, data);
    }

    @Override
    public void onRequestFailed(HttpResponse2 response) {
        model.onRequestDataFailed(requestType, response.getException());
    }

}
