/*
 * Builds requests to the answer-template endpoint and sends them. Each static method fills a fresh
 * TemplateRequest with a request id, URL, parameters, HTTP method and a weakly held listener, then
 * calls loadRequest. getWebOperation turns those fields into a FormRequest. TemplateCallback
 * switches on the ids: 32 add, 34 update, 36 delete and 38 list.
 */
package me.garsavio.support.template;

import android.content.Context;

import com.networkbench.agent.impl.instrumentation.NBSJSONArrayInstrumentation;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Locale;

import me.garsavio.network.HttpMethod;
import me.garsavio.support.base.BaseRequestListener;
import me.garsavio.support.base.BaseRequestListener.ResponseCallback;
import me.garsavio.support.network.NetworkOperation;
import me.garsavio.support.network.NetworkOperation.OperationResult;
import me.garsavio.support.network.request.FormRequest;
import me.garsavio.support.template.TemplateManager.Template;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TemplateRequest extends BaseRequestListener {

	protected String mUrl = null;
	/**
	 * Alternating key and value strings; null when the request has none.
	 */
	protected String[] mParams = null;
	protected HttpMethod mMethod = HttpMethod.GET;

	/**
	 * The content parameter is a JSON array of {id, template}, where id is the local id. The add
	 * reply echoes these ids back so templateAddReturned can match them. Entries that fail to
	 * serialize are left out of the array.
	 */
	public static void addTemplates(ArrayList<Template> templateList, Context context, ResponseCallback listener) {

		TemplateRequest addTemplatesRequest = new TemplateRequest();
		addTemplatesRequest.mRequestId = 32;
		addTemplatesRequest.mUrl = "/api/doctor/template/operate_answer_template/";

		JSONArray jsonArray = new JSONArray();

		for (Template template : templateList) {

			JSONObject jsonObject = new JSONObject();
			try {
				jsonObject.put("id", template.mLocalId);
				jsonObject.put("template", template.mTemplate);
				jsonArray.put(jsonObject);
			} catch (JSONException e) {

				e.printStackTrace();
			}
		}

		// The parameters are "operate_type" = "add" and "content" = the JSON text.
		addTemplatesRequest.mParams = new String[] { "operate_type", "add", "content",
				NBSJSONArrayInstrumentation.toString(jsonArray) };
		addTemplatesRequest.mMethod = HttpMethod.POST;
		addTemplatesRequest.mListener = new WeakReference<ResponseCallback>(listener);

		addTemplatesRequest.loadRequest(context);
	}

	/**
	 * The remote id travels in the query string, and there are no form parameters. Locale.US keeps
	 * the digits formatted as ASCII.
	 */
	public static void delTemplate(Template template, Context context, ResponseCallback listener) {

		TemplateRequest delTemplatesRequest = new TemplateRequest();
		delTemplatesRequest.mRequestId = 36;
		delTemplatesRequest.mUrl = String.format(Locale.US, "/api/doctor/template/operate_answer_template/?template_id=%d",
				template.mRemoteId);
		delTemplatesRequest.mMethod = HttpMethod.DELETE;
		delTemplatesRequest.mListener = new WeakReference<ResponseCallback>(listener);

		delTemplatesRequest.loadRequest(context);
	}

	public static void modTemplate(Template template, Context context, ResponseCallback listener) {

		TemplateRequest modTemplatesRequest = new TemplateRequest();
		modTemplatesRequest.mRequestId = 34;
		modTemplatesRequest.mUrl = "/api/doctor/template/operate_answer_template/";
		// The same endpoint as add, but with operate_type "update" and the remote id as
		// template_id.
		modTemplatesRequest.mParams = new String[] { "template_id", String.valueOf(template.mRemoteId), "content",
				template.mTemplate, "operate_type", "update" };
		modTemplatesRequest.mMethod = HttpMethod.POST;
		modTemplatesRequest.mListener = new WeakReference<ResponseCallback>(listener);

		modTemplatesRequest.loadRequest(context);
	}

	/**
	 * Uses the default GET with null parameters.
	 */
	public static void getRemoteTemplateList(Context context, ResponseCallback listener) {

		TemplateRequest getTemplatesRequest = new TemplateRequest();
		getTemplatesRequest.mRequestId = 38;
		getTemplatesRequest.mUrl = "/api/doctor/template/operate_answer_template/";
		getTemplatesRequest.mListener = new WeakReference<ResponseCallback>(listener);

		getTemplatesRequest.loadRequest(context);
	}

	@Override
	protected NetworkOperation getWebOperation() {

		// The request itself is passed as the listener, so results come back through the methods
		// below.
		return new FormRequest(mUrl, mParams, mMethod, this);
	}

	@Override
	public void operationExecutedSuccess(NetworkOperation op, OperationResult result) {

		// A missing result or an empty body goes down the failure path with a fixed message, so
		// the base class handles only replies that have content.
		if (null == result || null == result.getResponseContent()) {

			operationExecutedFailed(op, "出错了");
		} else {

			super.operationExecutedSuccess(op, result);
		}
	}
}
