/*
 * Gives AuthTask the path /api/accounts/activate/ and two pairs in argument order, "username" from
 * args[0] and "vcode" from args[1]. Fewer than two arguments throw.
 */
package me.garsavio.cyauth.task;

import android.content.Context;

import me.garsavio.cyauth.callback.AuthCallback;

public class NewActivateTask extends AuthTask {

    public NewActivateTask(Context context, AuthCallback callback) {
        super(context, callback);
    }

    @Override
    protected String getPath() {
        return "/api/accounts/activate/";
    }

    @Override
    protected String[] getParams(String... args) {
        return new String[] { "username", args[0], "vcode", args[1] };
    }
}
