/*
 * Parses a GET response into a list of model objects. The response is either a top-level JSON
 * array or an array stored under a named key of a JSON object.
 */
package me.garsavio.support.network.request;

import android.content.Context;
import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSJSONArrayInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.util.ArrayList;
import java.util.List;

import me.garsavio.json.JsonConverter;
import me.garsavio.json.JsonModel;
import me.garsavio.network.HttpMethod;
import me.garsavio.support.network.NetworkOperation;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * GET request whose body is a JSON array, or an object holding one under mTarget, mapped element
 * by element to getResultClass(element), mResultClass unless overridden.
 */
public class JsonArrayRequest extends NetworkOperation {
	private Class<?> mResultClass;
	private String mURL;
	private String mTarget;

	public JsonArrayRequest(String url, Class<?> resultClass){
		// Without a listener; only the three-argument form with a target reads the array from a
		// named key.
		super(null);
		this.mURL = url;
		this.mResultClass = resultClass;
	}
	
	public JsonArrayRequest(String url, Class<?> resultClass, String target){
		super(null);
		this.mURL = url;
		this.mResultClass = resultClass;
		this.mTarget = target;
	}
	public JsonArrayRequest(String url, Class<?> resultClass, OperationCallback listener){
		super(listener);
		this.mURL = url;
		this.mResultClass = resultClass;
	}

	@Override
	public HttpMethod getMethod() {
		return HttpMethod.GET;
	}

	@Override
	public String buildUrlQuery() {
		return mURL;
	}

	@Override
	public String[] getPostData() {
		return new String[0];
	}
	
	/**
	 * Called once per element, so a subclass can choose a different model class from each
	 * element's content.
	 */
	protected Class getResultClass(JSONObject responseObject){
		return mResultClass;
	}
	
	protected OperationResult parseJSONArray(Context context, JSONArray object){
		List<Object> list = new ArrayList<Object>();
	    for (int i=0; i< object.length(); i++){
	    	// Elements that are not JSON objects are skipped. For example, [{"a":1}, 5, {"a":2}]
	    	// yields a two-item list.
	    	JSONObject ele = object.optJSONObject(i);
	    	if (ele == null){
	    		continue;
	    	}
            
            try {
                Class<?> resultClass = getResultClass(ele);
                // JsonModel types are built through their no-argument constructor and then filled.
                // An element whose class cannot be instantiated is dropped, and the remaining
                // elements are kept.
                if (JsonModel.class.isAssignableFrom(resultClass)) {
                    list.add(((JsonModel)resultClass.newInstance()).fromJSONObject(object.optJSONObject(i)));
                } else { 
                    list.add(JsonConverter.j2o(ele, resultClass));
                }
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InstantiationException e) {
                e.printStackTrace();
            }
	    }
	    return new OperationResult(list);
	}

	@Override
	protected OperationResult parseResponseString(Context context, String response) {
		OperationResult orst = null;
		try{
			// A target that is missing, or not an array, throws inside the try.
			if (!TextUtils.isEmpty(this.mTarget)) {
				JSONObject object = NBSJSONObjectInstrumentation.init(response);
				JSONArray array = object.getJSONArray(this.mTarget);
			    orst = parseJSONArray(context, array);
			} else {
				JSONArray array = NBSJSONArrayInstrumentation.init(response);
			    orst = parseJSONArray(context, array);
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		// Null whenever parsing threw, rather than an empty result.
		return orst;
	}

}
