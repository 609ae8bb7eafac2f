/*
 * Callbacks for a request's lifecycle: start, progress updates, a returned result or cancellation.
 */
package me.garsavio.network;

public interface RequestCallback
{

    public void onRequestStart();

    public void onRequestReturn(HttpResponse2 result);

    public void onRequestProgress(Integer... params);

    public void onRequestCancelled(HttpResponse2 result);
}
