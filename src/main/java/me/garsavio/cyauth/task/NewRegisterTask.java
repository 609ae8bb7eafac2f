/*
 * Gives AuthTask the register path with three pairs taken in argument order: username, password
 * and vcode. It shares this path with RegisterTask, which sends no vcode.
 */
package me.garsavio.cyauth.task;

import android.content.Context;

import me.garsavio.cyauth.callback.AuthCallback;

public class NewRegisterTask extends AuthTask {

    public NewRegisterTask(Context context, AuthCallback callback) {
        super(context, callback);
    }

    @Override
    protected String getPath() {
        return "/api/accounts/register/";
    }

    @Override
    protected String[] getParams(String... args) {
        return new String[] { "username", args[0], "password", args[1], "vcode", args[2] };
    }
}
