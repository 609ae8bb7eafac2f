/*
 * Posts the first execute argument as the field "phone" to /api/accounts/bind_phone/; calling
 * execute with no arguments makes getParams throw ArrayIndexOutOfBoundsException.
 */
package me.garsavio.cyauth.task;

import android.content.Context;

import me.garsavio.cyauth.callback.AuthCallback;

public class BindPhoneTask extends AuthTask {

    public BindPhoneTask(Context context, AuthCallback callback) {
        super(context, callback);
    }

    @Override
    protected String getPath() {
        return "/api/accounts/bind_phone/";
    }

    @Override
    protected String[] getParams(String... args) {
        return new String[] { "phone", args[0] };
    }
}
