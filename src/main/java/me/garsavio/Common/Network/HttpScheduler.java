/*
 * Only a namespace for the nested listener interface; it has no members of its own.
 */
package me.garsavio.Common.Network;

/**
 * Holder of the listener form that gets the operation and its parsed result in one call.
 */
public class HttpScheduler {

    public interface HttpOperationListener {
        void OnOperationFinished(WebOperation op, Object result);
    }
}
