/*
 * Gives AuthTask the path /api/accounts/forget/ and one name/value pair, "username" set to
 * args[0]. The returned array alternates names and values.
 */
package me.garsavio.cyauth.task;

import android.content.Context;

import me.garsavio.cyauth.callback.AuthCallback;

public class FindPasswordTask extends AuthTask {

    public FindPasswordTask(Context context, AuthCallback callback) {
        super(context, callback);
    }

    @Override
    protected String getPath() {
        return "/api/accounts/forget/";
    }

    @Override
    protected String[] getParams(String... args) {
        return new String[] { "username", args[0] };
    }
}
