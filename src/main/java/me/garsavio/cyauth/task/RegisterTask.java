/*
 * Gives AuthTask the register path with two pairs, "username" from args[0] and "password" from
 * args[1]. NewRegisterTask posts to the same path and adds "vcode".
 */
package me.garsavio.cyauth.task;

import android.content.Context;

import me.garsavio.cyauth.callback.AuthCallback;

public class RegisterTask extends AuthTask {

    public RegisterTask(Context context, AuthCallback callback) {
        super(context, callback);
    }

    @Override
    protected String getPath() {
        return "/api/accounts/register/";
    }

    @Override
    protected String[] getParams(String... args) {
        return new String[] { "username", args[0], "password", args[1] };
    }
}
