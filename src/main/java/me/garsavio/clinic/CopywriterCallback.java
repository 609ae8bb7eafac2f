/*
 * Turns the outcome of a copywriter request into state on a CopywriterLoader. A status-OK response
 * with parsed data stores the ClinicCopywriter and marks the loader loaded; anything else marks it
 * errored with the response's exception.
 */
package me.garsavio.clinic;

import me.garsavio.network.HttpResponse2;
import me.garsavio.network.SimpleRequestCallback;
import me.garsavio.support.model.BaseModel;
import me.garsavio.support.network.NetworkOperation;

class CopywriterCallback extends SimpleRequestCallback
{
    final CopywriterLoader loader;

    CopywriterCallback(CopywriterLoader loader)
    {
        super();
        this.loader = loader;
    }

    @Override
    public void onRequestSucceeded(HttpResponse2 response)
    {
        NetworkOperation.OperationResult result = (NetworkOperation.OperationResult) response.getData();
        // A status-OK response can still carry no parsed data, as when the body was empty and
        // parseContent was never called, so this counts as an error.
        if (result == null) {
            this.loader.setStatus(BaseModel.STATUS_ERROR, response.getException());
            return;
        }
        this.loader.setData((ClinicCopywriter) result.getResponseContent());
        this.loader.setStatus(BaseModel.STATUS_LOADED);

    }

    @Override
    public void onRequestFailed(HttpResponse2 response)
    {
        this.loader.setStatus(BaseModel.STATUS_ERROR, response.getException());
    }
}
