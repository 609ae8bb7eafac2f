/*
 * One method receives both the activity and the AuthResult, so the handler gets the screen that
 * began the login.
 */
package me.garsavio.cyauth.callback;

import android.support.v4.app.FragmentActivity;

import me.garsavio.cyauth.model.AuthResult;

/**
 * Result of a third-party login, given back with the activity that started it.
 */
public interface AuthActivityCallback {
    void onAuthTaskReturn(FragmentActivity activity, AuthResult result);
}
