/*
 * execute picks the host, joins it with the subclass path, builds a POST FormRequest from
 * getParams and sends it. The outcome comes back to operationExecutedSuccess or
 * operationExecutedFailed, and each calls the callback once with an AuthResult.
 */
package me.garsavio.cyauth.task;

import android.content.Context;
import android.text.TextUtils;

import me.garsavio.auth.AuthManager;
import me.garsavio.cyauth.callback.AuthCallback;
import me.garsavio.cyauth.model.AuthResult;
import me.garsavio.network.HttpMethod;
import me.garsavio.support.network.NetworkOperation;
import me.garsavio.support.network.OperationSender;
import me.garsavio.support.network.ServerConfig;
import me.garsavio.support.network.request.FormRequest;

/**
 * One account request: posts a form to AuthManager's host (the app's host until it is set) + path
 * and hands the server's success flag and message to the callback on the main thread.
 */
public abstract class AuthTask implements NetworkOperation.OperationCallback {

    private static final String NETWORK_ERROR = "网络不给力，请您稍后重试";

    protected final Context mContext;
    protected final AuthCallback mCallback;

    protected AuthTask(Context context, AuthCallback callback) {
        mContext = context;
        mCallback = callback;
    }

    protected abstract String getPath();

    /**
     * Form fields as key, value pairs, made from the arguments given to execute.
     */
    protected abstract String[] getParams(String... args);

    /**
     * Called with the parsed answer before the callback when the server reports success.
     */
    protected void onSuccess(FormRequest.ParsedResult result) {
    }

    public void execute(String... args) {
        String host = AuthManager.getHost();
        // Null and empty both fall back. For example, with no AuthManager host and path
        // "/api/accounts/bind_phone/", the request goes to ServerConfig's host followed by that
        // path.
        if (TextUtils.isEmpty(host)) {
            host = ServerConfig.getHost();
        }
        FormRequest request = new FormRequest(host + getPath(), getParams(args), HttpMethod.POST, this);
        new OperationSender(mContext).sendOperation(request);
    }

    @Override
    public void operationExecutedSuccess(NetworkOperation op, NetworkOperation.OperationResult result) {
        // A missing result is handled as a failure, not dereferenced.
        FormRequest.ParsedResult parsed = result == null ? null : (FormRequest.ParsedResult) result.getResponseContent();
        if (parsed != null && parsed.succ) {
            // The hook runs before the callback, so whatever it does is finished when the caller
            // hears success.
            onSuccess(parsed);
            mCallback.onAuthTaskReturn(new AuthResult(true, 200, parsed.msg));
        } else {
            String msg = parsed == null || TextUtils.isEmpty(parsed.msg) ? NETWORK_ERROR : parsed.msg;
            // The request itself got an answer, so status 200 is kept with success false; an empty
            // server message falls back to NETWORK_ERROR.
            mCallback.onAuthTaskReturn(new AuthResult(false, 200, msg));
        }
    }

    @Override
    public void operationExecutedFailed(NetworkOperation op, Exception exception) {
        // Stays 0 when the failure carries no HTTP code.
        int code = 0;
        if (exception instanceof NetworkOperation.OperationException) {
            code = ((NetworkOperation.OperationException) exception).getHttpCode();
        }
        // The message is the exception text, or NETWORK_ERROR when no exception was given.
        mCallback.onAuthTaskReturn(new AuthResult(false, code, exception == null ? NETWORK_ERROR : exception.toString()));
    }
}
