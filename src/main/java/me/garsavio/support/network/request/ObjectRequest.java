/*
 * Fetches one JSON object and converts it to an instance of the given result class. Every
 * constructor funnels into the five-argument one, which passes false, false and 0 to the base
 * constructor in the places FormRequest names failWhenError, canRetry and priority.
 * FileDownloadRequest builds on this class.
 */
package me.garsavio.support.network.request;

import android.content.Context;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import me.garsavio.json.JsonConverter;
import me.garsavio.json.JsonModel;
import me.garsavio.network.HttpMethod;
import me.garsavio.support.network.NetworkOperation;

import org.json.JSONException;
import org.json.JSONObject;

public class ObjectRequest extends NetworkOperation {

    private Class<?> mResultClazz;
    private String mURL;
    private String[] mParams;
    private HttpMethod mMethod = HttpMethod.GET;

    public ObjectRequest(String url, Class<?> resultClazz) {
        this(url, resultClazz, HttpMethod.GET, null);
    }

    public ObjectRequest(String url, Class<?> resultClazz, OperationCallback listener){
        this(url, resultClazz, HttpMethod.GET, listener);
    }
    
    public ObjectRequest(String url, Class<?> resultClazz, HttpMethod method, OperationCallback listener) {
        // Shorter constructors leave mParams null, so getPostData() returns null.
        this(url, resultClazz, null, method, listener);
    }
    public ObjectRequest(String url, Class<?> resultClazz, String[] params, HttpMethod method, OperationCallback listener) {
        super(false, false, 0, listener);
        this.mURL = url;
        this.mResultClazz = resultClazz;
        this.mParams = params;
        this.mMethod = method;
    }
    @Override
    public String buildUrlQuery() {
        return mURL;
    }

    @Override
    protected OperationResult parseResponseString(Context context, String response) {
        // With no result class the response is not parsed at all; FileDownloadRequest relies on
        // this path.
        if (mResultClazz == null) {
            return new OperationResult(null);
        }
        try {
            JSONObject json = NBSJSONObjectInstrumentation.init(response);
            Object model;
            // JsonModel subclasses parse themselves from the object; other classes go through
            // JsonConverter.
            if (JsonModel.class.isAssignableFrom(mResultClazz)) {
                model = ((JsonModel) mResultClazz.newInstance()).fromJSONObject(json);
            } else {
                model = JsonConverter.j2o(json, mResultClazz);
            }
            return new OperationResult(model);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (JSONException e) {
        	e.printStackTrace();
        } catch (Exception e) {
        	e.printStackTrace();
        }
        return new OperationResult(null);
    }

    @Override
    public HttpMethod getMethod() {
        return mMethod;
    }

    @Override
    protected String[] getPostData() {
        return mParams;
    }
}
