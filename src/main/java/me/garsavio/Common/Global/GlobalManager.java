/*
 * Holds the analytics key given at construction and looks up the user session on each login check;
 * it keeps no session of its own.
 */
package me.garsavio.Common.Global;

import android.content.Context;

import me.garsavio.support.account.UserSession;

/**
 * App-wide services of the old screens: the login check and the analytics key.
 */
public class GlobalManager {
    /**
     * Fixed at construction; CommonApplication passes the value of its getFlurryKey().
     */
    private final String mFlurryKey;

    public GlobalManager(String flurryKey) {
        mFlurryKey = flurryKey;
    }

    /**
     * The signed-in doctor's session; its isLoggedIn() tells whether a doctor is signed in.
     */
    public UserSession getAuthChecker(Context context) {
        // Looked up from the context on every call rather than cached here.
        return UserSession.getUser(context);
    }

    public String getFlurryKey() {
        return mFlurryKey;
    }
}
