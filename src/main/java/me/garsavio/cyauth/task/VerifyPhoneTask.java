/*
 * Gives AuthTask the verify_phone path with "phone" from args[0] and "vcode" from args[1]. Unlike
 * the other account tasks here, it sends no "username" pair.
 */
package me.garsavio.cyauth.task;

import android.content.Context;

import me.garsavio.cyauth.callback.AuthCallback;

public class VerifyPhoneTask extends AuthTask {

    public VerifyPhoneTask(Context context, AuthCallback callback) {
        super(context, callback);
    }

    @Override
    protected String getPath() {
        return "/api/accounts/verify_phone/";
    }

    @Override
    protected String[] getParams(String... args) {
        return new String[] { "phone", args[0], "vcode", args[1] };
    }
}
