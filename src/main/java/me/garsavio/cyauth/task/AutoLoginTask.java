/*
 * Passes both arguments straight to LoginTask and overrides nothing, so path, params and result
 * handling all come from it.
 */
package me.garsavio.cyauth.task;

import android.content.Context;

import me.garsavio.cyauth.callback.AuthCallback;

/**
 * The silent login with the stored user; the same request as LoginTask.
 */
public class AutoLoginTask extends LoginTask {

    public AutoLoginTask(Context context, AuthCallback callback) {
        super(context, callback);
    }
}
