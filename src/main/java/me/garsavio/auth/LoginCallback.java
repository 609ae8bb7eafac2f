/*
 * Wraps the caller's callback for password sign-in: it records the current time on success and
 * then passes every result on unchanged.
 */
package me.garsavio.auth;

import android.content.Context;

import me.garsavio.cyauth.callback.AuthCallback;
import me.garsavio.cyauth.model.AuthResult;

final class LoginCallback implements AuthCallback {

    final Context context;
    final AuthCallback callback;

    LoginCallback(Context context, AuthCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onAuthTaskReturn(AuthResult result) {
        if (result.isStatusOK()) {
            AuthManager.setLastLoggedInTime(context, System.currentTimeMillis());
        }

        // The callback is called without a null check, so it must be non-null.
        callback.onAuthTaskReturn(result);
    }
}
