/*
 * Supplies the login form fields from a session object and, on success, loads the server's answer
 * back into that same object, so setUser must be called before the task runs.
 */
package me.garsavio.cyauth.task;

import android.content.Context;

import me.garsavio.auth.AccountType;
import me.garsavio.auth.SessionBase;
import me.garsavio.cyauth.callback.AuthCallback;
import me.garsavio.support.network.ServerConfig;
import me.garsavio.support.network.request.FormRequest;

/**
 * Logs the session's user in at ServerConfig's login path; on success the session parses the
 * server's answer (fromString). Arguments of execute: device id, remember ("1"/"0").
 */
public class LoginTask extends AuthTask {

    /**
     * Read by both getParams and onSuccess; a null user makes either one throw a
     * NullPointerException at its first dereference.
     */
    protected SessionBase mUser;
    /**
     * Sent through String.valueOf as the decimal text of the account_type field.
     */
    protected int mAccountType = AccountType.GARSAVIO_ACCOUNT;

    public LoginTask(Context context, AuthCallback callback) {
        super(context, callback);
    }

    public void setUser(SessionBase user) {
        mUser = user;
    }

    public void setAccountType(int accountType) {
        mAccountType = accountType;
    }

    @Override
    protected String getPath() {
        return ServerConfig.getLoginUrl();
    }

    @Override
    protected String[] getParams(String... args) {
        // Names and values alternate, with each name directly before its value. args must hold at
        // least two entries, or reading args[1] throws ArrayIndexOutOfBoundsException.
        return new String[] {
                "username", mUser.getUsername(),
                "password", mUser.getPassword(),
                "account_type", String.valueOf(mAccountType),
                "device_id", args[0],
                "remember", args[1]
        };
    }

    @Override
    protected void onSuccess(FormRequest.ParsedResult result) {
        mUser.fromString(result.response);
    }
}
