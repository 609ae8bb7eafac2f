/*
 * Adapter over RequestCallback with empty start, progress and cancel handlers. onRequestReturn
 * sends a result to onRequestSucceeded when isStatusOK holds (success flag and a 2xx code) and to
 * onRequestFailed otherwise, such as for a 404 or an exception.
 */
package me.garsavio.network;

public abstract class SimpleRequestCallback implements RequestCallback
{
    @Override
    public void onRequestStart()
    {

    }

    @Override
    public void onRequestReturn(HttpResponse2 result)
    {
        if (result.isStatusOK())
            onRequestSucceeded(result);
        else
            onRequestFailed(result);
    }

    @Override
    public void onRequestProgress(Integer... params)
    {

    }

    @Override
    public void onRequestCancelled(HttpResponse2 result)
    {

    }

    public abstract void onRequestSucceeded(HttpResponse2 result);

    public abstract void onRequestFailed(HttpResponse2 result);
}
