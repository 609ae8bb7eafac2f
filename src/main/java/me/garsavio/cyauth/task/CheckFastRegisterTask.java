/*
 * Posts "token" and "receiver" from the first two execute arguments to
 * /api/accounts/fast_register/; fewer than two arguments make getParams throw
 * ArrayIndexOutOfBoundsException.
 */
package me.garsavio.cyauth.task;

import android.content.Context;

import me.garsavio.cyauth.callback.AuthCallback;

public class CheckFastRegisterTask extends AuthTask {

    public CheckFastRegisterTask(Context context, AuthCallback callback) {
        super(context, callback);
    }

    @Override
    protected String getPath() {
        return "/api/accounts/fast_register/";
    }

    @Override
    protected String[] getParams(String... args) {
        return new String[] { "token", args[0], "receiver", args[1] };
    }
}
