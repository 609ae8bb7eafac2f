/*
 * Feeds the reply to a template request back into the manager. A list reply (request 38) rebuilds
 * the lists from the "template" array, and an add reply (32) records server ids from
 * "template_id_list"; any other request id only passes through. The local file is then rewritten
 * through sync, and the same result is forwarded to the wrapped listener.
 */
package me.garsavio.support.template;

import org.json.JSONArray;
import org.json.JSONException;

import me.garsavio.support.base.BaseRequestListener.ResponseCallback;
import me.garsavio.support.network.request.FormRequest.ParsedResult;

class TemplateCallback implements ResponseCallback {

	final TemplateManager manager;
	/**
	 * May be null; when set, it hears every reply only after the manager's lists and file are
	 * updated.
	 */
	final ResponseCallback listener;

	TemplateCallback(TemplateManager templateManager, ResponseCallback _listener) {

		manager = templateManager;
		listener = _listener;
	}

	@Override
	public void onGetRemoteDataFinish(int requestType, Object data, Exception e) {

		// The data is expected to be a ParsedResult or null; a failed or absent result skips both
		// branches.
		ParsedResult parsedResult = (ParsedResult) data;

		switch (requestType) {
		case 38:
			try {
				if (null != parsedResult && parsedResult.succ) {

					JSONArray templateJsonArray = parsedResult.object.getJSONArray("template");
					if (manager.instance != null) {
						manager.instance.getTemplateListReturned(templateJsonArray);
					}
				}
			} catch (JSONException je) {
				// A parse failure replaces the incoming exception so the listener sees it, while
				// sync still runs.
				e = je;
			}
			break;
		case 32:
			try {
				if (null != parsedResult && parsedResult.succ) {

					JSONArray templateJsonArray = parsedResult.object.getJSONArray("template_id_list");
					manager.instance.templateAddReturned(templateJsonArray);
				}
			} catch (JSONException je) {
				e = je;
			}
			break;
		default:
			break;
		}

		// The file is rewritten here after every reply, whether it succeeded or failed.
		if (manager.instance != null) {
			manager.instance.sync();
		}

		// notify the caller after the local lists are updated
		if (null != listener) {
			listener.onGetRemoteDataFinish(requestType, parsedResult, e);
		}
	}
}
