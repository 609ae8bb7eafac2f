/*
 * Loads data over the network: doLoadData sends the operation from getWebOperation through the
 * shared RequestManager, with a NetworkCallback that stores the result or reports an error.
 */
package me.garsavio.support.model;

import android.content.Context;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import me.garsavio.G7Annotation.Utils.LogUtils;
import me.garsavio.network.RequestManager;
import me.garsavio.network.SimpleRequestCallback;
import me.garsavio.support.network.NetworkOperation;

public abstract class NetworkModel<T> extends BaseModel {

    private final Context mContext;

    protected static final String Default_Error_Message = "网络不给力，请您稍后重试";

    public NetworkModel(Context context) {
        this.mContext = context;
    }
    

    @Override
    protected void doLoadData(Object[] params) {
        RequestManager.getInstance(mContext).sendRequest(this.getWebOperation(), this.defaultHttpCallback());
    }

    public abstract NetworkOperation getWebOperation();

    protected SimpleRequestCallback defaultHttpCallback() {
        return new NetworkCallback(this);
    }

    /**
     * Reads error_msg from the body parsed as JSON and falls back to the default message when the
     * field is absent. If the body does not parse, the exception is logged and the default message
     * stays. Either way the result is an OperationException carrying the HTTP code.
     */
    protected Exception parseExceptionContent(int httpCode, String content) {
        String message = Default_Error_Message;
        try {
            message = NBSJSONObjectInstrumentation.init(content).optString("error_msg", Default_Error_Message);
        } catch (Exception e) {
            LogUtils.debug(e);
        }
        return new NetworkOperation.OperationException(httpCode, message);
    }

    
    
}
