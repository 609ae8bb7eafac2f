/*
 * Wraps one HTTP call on top of WebOperation: the constructors fix the URL, method and form
 * parameters, and the overrides hand them to the base class when it builds the request.
 * parseResponseString turns the body into an instance of mResultClass through JsonConverter.
 * Without a class, it turns the body into a FormRequest.ParsedResult whose success flag and
 * message come from common answer fields. A failed plain answer is kept in mAnswerError, so
 * getError reports it even when the HTTP exchange itself went through. The ActionListener and
 * HttpOperationListener constructors adapt the base success and failure callbacks to those
 * listener shapes.
 */
package me.garsavio.GarsavioDoctorClient.Global.Network;

import android.content.Context;

import me.garsavio.Common.Network.HttpError;
import me.garsavio.Common.Network.HttpScheduler;
import me.garsavio.Common.Network.WebOperation;
import me.garsavio.G7Annotation.Network.Http.ActionListener;
import me.garsavio.G7Annotation.Network.Http.HttpResponse;
import me.garsavio.json.JsonConverter;
import me.garsavio.network.HttpMethod;
import me.garsavio.support.network.NetworkOperation;
import me.garsavio.support.network.request.FormRequest;

import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * The old-generation API call: url, result class (null for a plain success/message answer read
 * into FormRequest.ParsedResult), optional flat key/value params and method, and one of three
 * listener forms.
 */
public class ApiRequest extends WebOperation {

    private final String mUrl;
    private final Class<?> mResultClass;
    /**
     * Flat key/value pairs that getPostData returns; null when there are none, which is what every
     * shorter constructor passes.
     */
    private final String[] mParams;
    private final HttpMethod mMethod;
    /**
     * Set by parseResponseString when a plain answer reports failure, and reset at the start of
     * every parse so one answer's error is never reported for a later one.
     */
    private HttpError mAnswerError;

    /**
     * The shorter constructors all default to no parameters, and those without a method argument
     * default to GET.
     */
    public ApiRequest(String url, Class<?> resultClass, OperationCallback callback) {
        this(url, resultClass, null, HttpMethod.GET, callback);
    }

    public ApiRequest(String url, Class<?> resultClass, ActionListener listener) {
        this(url, resultClass, null, HttpMethod.GET, listener);
    }

    public ApiRequest(String url, Class<?> resultClass, HttpScheduler.HttpOperationListener listener) {
        this(url, resultClass, null, HttpMethod.GET, listener);
    }

    public ApiRequest(String url, Class<?> resultClass, HttpMethod method, OperationCallback callback) {
        this(url, resultClass, null, method, callback);
    }

    public ApiRequest(String url, Class<?> resultClass, HttpMethod method, ActionListener listener) {
        this(url, resultClass, null, method, listener);
    }

    public ApiRequest(String url, Class<?> resultClass, HttpMethod method,
                      HttpScheduler.HttpOperationListener listener) {
        this(url, resultClass, null, method, listener);
    }

    public ApiRequest(String url, Class<?> resultClass, String[] params, HttpMethod method,
                      OperationCallback callback) {
        super(callback);
        mUrl = url;
        mResultClass = resultClass;
        mParams = params;
        mMethod = method;
    }

    public ApiRequest(String url, Class<?> resultClass, String[] params, HttpMethod method,
                      final ActionListener listener) {
        // The cast is needed because a bare null would match the OperationCallback, ActionListener
        // and HttpOperationListener overloads alike; the listener is wired in through the callback
        // added below.
        this(url, resultClass, params, method, (OperationCallback) null);
        addCallback(new NetworkOperation.OperationCallback() {
            @Override
            public void operationExecutedSuccess(NetworkOperation op, OperationResult result) {
                // Both outcomes go through finish, so the listener gets one HttpResponse either
                // way; on failure the content is null and the error comes from getError.
                finish(result == null ? null : result.getResponseContent());
            }

            @Override
            public void operationExecutedFailed(NetworkOperation op, Exception exception) {
                finish(null);
            }

            private void finish(Object content) {
                HttpResponse response = new HttpResponse();
                // This is ApiRequest's getError, so a failed plain answer arrives here with the
                // server's code and message.
                response.mError = getError();
                response.mRetObject = content;
                listener.onActionFinish(response);
            }
        });
    }

    public ApiRequest(String url, Class<?> resultClass, String[] params, HttpMethod method,
                      final HttpScheduler.HttpOperationListener listener) {
        this(url, resultClass, params, method, (OperationCallback) null);
        addCallback(new NetworkOperation.OperationCallback() {
            @Override
            public void operationExecutedSuccess(NetworkOperation op, OperationResult result) {
                // The listener receives this request itself and the parsed content, or null when
                // there was no result.
                listener.OnOperationFinished(ApiRequest.this, result == null ? null : result.getResponseContent());
            }

            @Override
            public void operationExecutedFailed(NetworkOperation op, Exception exception) {
                // A failed call reaches the listener with null content, the same as a success with
                // no result.
                listener.OnOperationFinished(ApiRequest.this, null);
            }
        });
    }

    @Override
    public String buildUrlQuery() {
        // Returned unchanged; the callers in this code build any query string into the URL
        // themselves with String.format.
        return mUrl;
    }

    @Override
    public HttpMethod getMethod() {
        return mMethod;
    }

    @Override
    protected String[] getPostData() {
        return mParams;
    }

    /**
     * A plain answer that says it failed is an error too, with the server's code and message.
     */
    @Override
    public HttpError getError() {
        HttpError error = super.getError();
        // A transport or HTTP error from the base class always wins; mAnswerError is returned only
        // when the base reports none.
        return error.hasError() || mAnswerError == null ? error : mAnswerError;
    }

    @Override
    protected OperationResponse parseResponseString(Context ctx, String responseString) {
        mAnswerError = null;
        try {
            // nextValue accepts an object, an array or a bare value; text that is not JSON throws
            // and lands in the catch below.
            Object json = new JSONTokener(responseString).nextValue();
            if (mResultClass != null) {
                // With a result class the whole JSON value is converted and the success and
                // message reading below is skipped, so mAnswerError stays null for these requests.
                return new OperationResponse(JsonConverter.j2o(json, mResultClass));
            }
            FormRequest.ParsedResult result = new FormRequest.ParsedResult();
            // The raw text is kept even when the body is not a JSON object; in that case object,
            // succ and msg are not set here.
            result.response = responseString;
            if (json instanceof JSONObject) {
                JSONObject object = (JSONObject) json;
                result.object = object;
                // The null fallback tells an absent error key apart from a present one.
                String error = object.optString("error", null);
                if (error != null) {
                    // A present error field means success only when it reads 0 or false in any
                    // letter case: error "0" gives succ true, error "1001" gives succ false.
                    result.succ = error.equalsIgnoreCase("0") || error.equalsIgnoreCase("false");
                } else {
                    // Without an error field, success is read from success, then is_success, and
                    // is false when both are absent.
                    result.succ = object.optBoolean("success", object.optBoolean("is_success"));
                }
                // The message is looked up in the order msg, message, error_msg, and is empty when
                // none is present.
                result.msg = object.optString("msg", object.optString("message", object.optString("error_msg", "")));
                if (!result.succ) {
                    // The code comes from error_code, else a numeric error field, else 0: for
                    // {"error":"1001","msg":"x"} the error is code 1001 with message x.
                    mAnswerError = new HttpError(object.optInt("error_code", object.optInt("error", 0)), result.msg);
                }
            }
            return new OperationResponse(result);
        } catch (Exception e) {
            e.printStackTrace();
            // Any parse or conversion failure yields a response with null content, which the
            // callers in this code treat as a failed load.
            return new OperationResponse(null);
        }
    }
}
