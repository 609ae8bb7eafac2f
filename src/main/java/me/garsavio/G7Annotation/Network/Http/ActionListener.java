/*
 * Implemented by callers to receive the HttpResponse of a finished request.
 */
package me.garsavio.G7Annotation.Network.Http;

/**
 * Called once an ApiRequest has finished, for success and failure alike; the response's error
 * tells them apart.
 */
public interface ActionListener {
    void onActionFinish(HttpResponse response);
}
