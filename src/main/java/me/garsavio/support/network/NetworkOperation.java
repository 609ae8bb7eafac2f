/*
 * Base for HTTP requests that build their own URL query and post data, map the JSON response into
 * an OperationResult, and pass the outcome to OperationCallback listeners. Overrides of
 * BaseHttpRequest hooks supply the URL and body and receive the result. requestResultReturned
 * marks success, parses the body and builds an OperationException on failure, and onRequestReturn
 * then calls notifyExecutedSuccess or notifyExecutedFailed. Subclasses supply buildUrlQuery and
 * either prepareResultClass or the deprecated prepareResultObject. OperationSender sets the
 * context and activity before sending.
 */
package me.garsavio.support.network;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.networkbench.agent.impl.instrumentation.NBSJSONArrayInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;

import me.garsavio.G7Annotation.Utils.LogUtils;
import me.garsavio.network.RequestConfig;
import me.garsavio.network.BaseHttpRequest;
import me.garsavio.network.RequestCallback;
import me.garsavio.network.HttpResponse2;
import me.garsavio.json.JsonConverter;
import me.garsavio.json.JsonModel;
import me.garsavio.support.account.UserSession;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

@RequestConfig
(
    charset = "utf-8"
)
public abstract class NetworkOperation
    extends BaseHttpRequest
    implements RequestCallback {

    // Set by OperationSender only when it was built from a FragmentActivity; CoinTaskCallback
    // needs it non-null to show its dialog.
    private FragmentActivity mFragmentActivity = null;

    public FragmentActivity getFragmentActivity() {
        return mFragmentActivity;
    }

    public void setFragmentActivity(FragmentActivity mFragmentActivity) {
        this.mFragmentActivity = mFragmentActivity;
    }

    protected static final String Default_Error_Message = "网络不给力，请您稍后重试";

    // Chains to the single-callback constructor with null, which leaves a null entry in callbacks;
    // the notify loops skip null entries.
    public NetworkOperation() {
        this(null);
    }

    public static interface OperationCallback {
        void operationExecutedSuccess(NetworkOperation op, OperationResult result);
        void operationExecutedFailed(NetworkOperation op, Exception exception);
    }

    // Holds the parsed response, which may be a mapped model, a list or null, plus the score info
    // that parseContent reads from the same text.
    public static class OperationResult {

        private Object mData;
        private ScoreInfo mScoreTask;

        public OperationResult(Object responseContent) {
            this.mData = responseContent;
        }

        public Object getResponseContent() {
            return mData;
        }

        public void setResponseContent(Object responseContent) {
            this.mData = responseContent;
        }

        public void setScoreTask(ScoreInfo scoreTask) {
            mScoreTask = scoreTask;
        }

        public ScoreInfo getScoreTask() {
            return mScoreTask;
        }
    }

    // Carries the HTTP code and a user-facing message. The message comes from toString, not
    // getMessage, because it is never passed to the Exception constructor.
    public static class OperationException extends Exception {

        private static final long serialVersionUID = 8516962562905040046L;

        public OperationException(int httpCode, String errorMsg) {
            this.httpCode = httpCode;
            this.errorMsg = errorMsg;
        }

        public int getHttpCode() {
            return httpCode;
        }

        @Override
        public String toString() {
            return errorMsg;
        }

        private final int httpCode;
        private final String errorMsg;

    }

    // Listeners notified in list order; the constructor appends a CoinTaskCallback after any given
    // ones.
    protected ArrayList<OperationCallback> callbacks = new ArrayList<OperationCallback>();

    public NetworkOperation(OperationCallback callback) {
        this(false, false, 0, callback);
    }

    public NetworkOperation(boolean disableCache, boolean isHeavyTask, int priority, OperationCallback... callback) {
        if (callback != null && callback.length > 0)
            callbacks.addAll(Arrays.asList(callback));
        callbacks.add(new CoinTaskCallback());
    }

    // Ignores null, an instance already present, and any callback whose class matches one already
    // registered; for example a second CoinTaskCallback is dropped because the constructor added
    // one.
    public void addCallback(OperationCallback callback) {
        if (null != callback && !callbacks.contains(callback)) {
            for (OperationCallback cb : callbacks) {
                if (null != cb && callback.getClass() == cb.getClass()) {
                    return; 
                }
            }
            callbacks.add(callback);
        }
    }

    @Override
    protected boolean forceLoad() {
        return true;
    }

    // Returns the task id from the sender, or -1 when there is no sender.
    public int sendOperation(OperationSender sender) {
        if (sender != null)
            return sender.sendOperation(this);

        return -1;
    }

    // Set by OperationSender to the application context; parseExceptionContent and appendStatInfo
    // read it, so it must be set before the request runs.
    protected Context context;
    public void setContext(Context ctx) {
        context = ctx;
    }
    // Builds the failure exception from the text passed in, which requestResultReturned fills with
    // the response body; a JSON object with error_msg supplies the message, anything else keeps
    // the default.
    protected Exception parseExceptionContent(int code, String statusLine) {

        String errorMsg = Default_Error_Message;
        try {
            JSONObject careMsg = NBSJSONObjectInstrumentation.init(statusLine);
            errorMsg = careMsg.optString("error_msg", errorMsg);
        } catch (Exception e) {
            LogUtils.debug(e);            
        }

        // For a logged-in user, a 302 on a relative query replaces the message, shows it as a
        // toast and starts the activity registered for the force-login action.
        if (UserSession.getUser(context).isLoggedIn()) {
            if (code == 302  && !buildUrlQuery().startsWith("http")){
                errorMsg = "您的账户存在安全隐患，需要重新登录";
                
                final String toastMsg = errorMsg;
                // Posting to the main looper lets the toast be shown even when this runs off the
                // main thread.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(context, toastMsg, Toast.LENGTH_LONG).show();
                    }
                });
                Intent intent = new Intent("me.garsavio.force.login");
                // NEW_TASK is needed because the context is normally an application context, not
                // an activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        }
        return new OperationException(code, errorMsg);
    }

    @Override
    protected void requestResultReturned(HttpResponse2 response, int code, String resultContent) {
        // Code -1 or any 2xx counts as success, e.g. 200 or 204; 302 or 500 is a failure.
        boolean isSuccess = false;
        if (code == -1 || code >= 200 && code < 300) {
            isSuccess = true;
        }

        response.setIsSuccess(isSuccess);

        // The body is parsed even on failure, so a failed response can still carry data; an empty
        // body leaves the data unset.
        if (!TextUtils.isEmpty(resultContent)) {
            response.setData(parseContent(resultContent));
        }

        if (!isSuccess) {
            response.setException(parseExceptionContent(code, resultContent));
        }
    }

    @Override
    public Object parseContent(String content) {

        OperationResult opResult = null;
        opResult = parseResponseString(context, content);

        if (opResult != null && !TextUtils.isEmpty(content)) {
            try {
                // The whole response text is parsed a second time as ScoreInfo; a failure there is
                // logged and leaves the score task null but keeps the main result.
                opResult.setScoreTask((ScoreInfo) new ScoreInfo().fromJSONString(content));
            } catch (Exception e) {
                e.printStackTrace();
                LogUtils.debug(e);
            }
        }
        return opResult;
    }

    @Override
    protected String getUrl() {
        // A query starting with http is used as the full URL; anything else is appended to the
        // configured host, e.g. "user/info" becomes host + "user/info", and statistics parameters
        // follow.
        String qurl = buildUrlQuery();
        StringBuilder url = new StringBuilder();
        if (!qurl.startsWith("http")) {
            url.append(getServerAddress());
        }
        url.append(qurl);
        appendStatInfo(url);
        Log.e("url", url.toString());
        return url.toString();
    }

    protected String getServerAddress() {
        return ServerConfig.getHost();
    }

    protected void appendStatInfo(StringBuilder url) {
        // Adds ? when the URL has no query yet and & otherwise, e.g. "/list" gets "?" but
        // "/list?page=2" gets "&".
        if (url.toString().indexOf("?") < 0)
            url.append("?" + ServerConfig.getStatInfo(context));
        else
            url.append("&" + ServerConfig.getStatInfo(context));
    }

    @Override
    protected String getRequestData() {
        StringBuilder content = new StringBuilder();
        String[] data = getPostData();
        if (data == null)
            return "";
        // Entries are read as key, value pairs; an odd trailing key is ignored because of the
        // length - 1 bound.
        for (int i = 0; i < data.length - 1; i += 2) {
            String key = "", value = "";
            key = data[i];
            value = data[i + 1];
            // A pair with an empty key or value is dropped entirely.
            if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value))
                continue;
            try {
                // Only values are URL-encoded, keys go out as given; an unsupported encoding sends
                // the raw value. For example {"q","a b","x",""} gives "q=a+b".
                value = URLEncoder.encode(value, getPostContentEncoding());
            } catch (UnsupportedEncodingException e) {

            }
            content.append(String.format("&%s=%s", key, value, getPostContentEncoding()));
        }

        if (content.length() > 0) {
            // Strips the leading & added before the first pair.
            return content.substring(1);
        }
        return "";
    }

    protected String[] getPostData() {
        return new String[0];
    }

    protected String getPostContentEncoding() {
        return "UTF-8";
    }

    protected OperationResult parseResponseString(Context ctx, String responseString) {
        OperationResult result = null;
        try {
            // prepareResultClass wins when non-null, otherwise the deprecated prepareResultObject
            // path runs; any exception is printed and yields null.
            if (prepareResultClass() != null) {
                result = defaultParse(responseString);
            } else {
                result = defaultParseResponseString(responseString);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    protected Class prepareResultClass() {
        return null;
    }

    private OperationResult defaultParse(String responseString) {
        OperationResult result = null;
        if (prepareResultClass() != null) {
            Object obj = null;
            try {
                // Tokenizing only decides between object and array; malformed JSON returns a
                // result with null data rather than null, so parseContent still tries the score
                // info, and a bare scalar matches neither branch and yields null.
                obj = new JSONTokener(responseString).nextValue();
            } catch (JSONException e) {
                e.printStackTrace();
                return new OperationResult(null);
            }

            if (obj instanceof JSONObject) {
                try {

                    // A JSONException during mapping leaves the result null.
                    obj = JsonConverter.j2o(NBSJSONObjectInstrumentation.init(responseString), prepareResultClass());
                    result = new OperationResult(obj);
                } catch (JSONException e) {
                    e.printStackTrace();

                }
            } else if (obj instanceof JSONArray) {
                try {
                    obj = JsonConverter.j2o(NBSJSONArrayInstrumentation.init(responseString), prepareResultClass());
                    result = new OperationResult(obj);
                } catch (JSONException e) {
                    e.printStackTrace();

                }

            }
        }
        return result;
    }

    /**
     * Deprecated: prepare a JsonModel for parsing the return string during
     * request. Use prepareResultClass instead.
     * <p>
     * Default implementation return null.
     * 
     * @return An empty parsing JsonModel for output.
     */
    @Deprecated
    protected JsonModel prepareResultObject() {
        return null;
    }

    private OperationResult defaultParseResponseString(String responseString)
            throws IllegalAccessException, InstantiationException {
        OperationResult result = null;
        if (prepareResultObject() != null) {
            Object obj = null;
            try {
                obj = new JSONTokener(responseString).nextValue();
            } catch (JSONException e) {
                e.printStackTrace();
                return new OperationResult(null);
            }

            if (obj instanceof JSONObject) {
                obj = prepareResultObject().fromJSONString(responseString);
                result = new OperationResult(obj);
            } else if (obj instanceof JSONArray) {
                try {
                    JSONArray array = NBSJSONArrayInstrumentation.init(responseString);
                    ArrayList<Object> list = new ArrayList<Object>();
                    for (int i = 0; i < array.length(); i++) {
                        // Each element is fetched as a string, which for an object element is its
                        // JSON text, and prepareResultObject is called again for it; the result
                        // data is an ArrayList of the parsed models.
                        obj = prepareResultObject().fromJSONString(array.getString(i));
                        list.add(obj);
                    }
                    result = new OperationResult(list);
                } catch (JSONException e) {
                    e.printStackTrace();

                }

            }

        }

        return result;
    }

    // All callbacks run inside one try, so an exception from one stops the remaining ones from
    // seeing this result.
    protected void notifyExecutedSuccess(OperationResult result) {
        if (!callbacks.isEmpty()) {
            try {
                for (OperationCallback callback : callbacks) {
                    if (callback != null) {
                        callback.operationExecutedSuccess(this, result);
                    }
                }
            } catch (Exception e) {
                LogUtils.debug(e);
               e.printStackTrace();
            }
        }
    }

    protected void notifyExecutedFailed(Exception exception) {
        if (!callbacks.isEmpty()) {
            // Anything that is not an OperationException, including null, becomes a 504 with the
            // default message before listeners see it.
            if (exception == null || !(exception instanceof OperationException)) {
                exception = new OperationException(504,
                        Default_Error_Message);
            }
            try {
                for (OperationCallback callback : callbacks) {
                    if (callback != null) {
                        callback.operationExecutedFailed(this, exception);
                    }
                }
            } catch (Exception e) {
                LogUtils.debug(e);
            }
        }
    }

    // Returns either a path relative to the configured host or a full URL starting with http;
    // getUrl and the 302 check rely on that prefix.
    public abstract String buildUrlQuery();

    // =========================[ RequestCallback implementation ]

    @Override
    public void onRequestStart() {

    }

    @Override
    public void onRequestReturn(HttpResponse2 response) {
        // Success passes the parsed OperationResult, which may be null when the body was empty or
        // did not parse; failure maps the stored exception the same way notifyExecutedFailed does.
        if (response.isSuccess()) {
            notifyExecutedSuccess((OperationResult) response.getData());
        } else {
            Exception e = response.getException();
            if (!(e instanceof OperationException)) {
                e = new OperationException(504, Default_Error_Message);
            }
            notifyExecutedFailed(e);
        }
    }

    @Override
    public void onRequestProgress(Integer... data) {

    }

    @Override
    public void onRequestCancelled(HttpResponse2 response) {

    }

    @Override
    protected int getReadTimeout() {
        return 9000;
    }

    @Override
    protected int getConnectionTimeout() {
        return 9000;
    }

    // Passed as the request priority only by the OperationSender.sendOperation overload that takes
    // subscribers.
    protected int getPriority() {
        return 0;
    }
}
