/*
 * AuthTask reports both success and failure through this one method.
 */
package me.garsavio.cyauth.callback;

import me.garsavio.cyauth.model.AuthResult;

/**
 * Receives the result of an auth task, on the main thread.
 */
public interface AuthCallback {
    void onAuthTaskReturn(AuthResult result);
}
