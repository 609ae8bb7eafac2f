/*
 * Gives AuthTask the send_vcode path with "username" from args[0] and "type" from the code type
 * fixed at construction. The type is sent as a decimal string, so 3 becomes "3".
 */
package me.garsavio.cyauth.task;

import android.content.Context;

import me.garsavio.cyauth.callback.AuthCallback;

public class SendVerifyCodeTask extends AuthTask {

    private final int mCodeType;

    public SendVerifyCodeTask(Context context, int codeType, AuthCallback callback) {
        super(context, callback);
        mCodeType = codeType;
    }

    @Override
    protected String getPath() {
        return "/api/accounts/send_vcode/";
    }

    @Override
    protected String[] getParams(String... args) {
        return new String[] { "username", args[0], "type", String.valueOf(mCodeType) };
    }
}
