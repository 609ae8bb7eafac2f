/*
 * Keeps the user's reply templates in two in-memory lists and mirrors both into a per-user JSON
 * file. One list holds entries the server knows, and the other holds entries with remote id -1
 * that are still waiting to be added. Construction loads a legacy serialized string list or the
 * JSON file. Fetch, add, update and delete go out through TemplateRequest with a TemplateCallback,
 * whose list and add replies land in getTemplateListReturned and templateAddReturned. Both then
 * re-send any local entries that are still unmatched. Local ids come from a static counter and are
 * the key that matches add replies back to entries.
 */
package me.garsavio.support.template;

import android.content.Context;
import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSJSONArrayInstrumentation;

import java.io.File;
import java.io.FileInputStream;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

import me.garsavio.support.account.UserSession;
import me.garsavio.support.base.BaseRequestListener.ResponseCallback;
import me.garsavio.support.network.request.FormRequest.ParsedResult;
import me.garsavio.support.utils.AppFileUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TemplateManager {

	/**
	 * TemplateCallback reaches back into the manager through this field.
	 */
	TemplateManager instance = this;

	/**
	 * Templates carrying a server id.
	 */
	private ArrayList<Template> mTemplateList;
	/**
	 * Templates with remote id -1 that have not yet been confirmed by an add reply.
	 */
	private ArrayList<Template> mLocalTemplateList;
	private static TemplateManager mTemplateManager = null;

	/**
	 * Held weakly; the retry adds read it, and getTemplateManager replaces it on each call.
	 */
	private WeakReference<Context> mContext;

	/**
	 * A template's mLocalId comes from getLocalId, and an mRemoteId of -1 means the server has not
	 * assigned one.
	 */
	public class Template implements Serializable {

		private static final long serialVersionUID = 3286380386067119915L;
		public int mLocalId = -1;
		public int mRemoteId = -1;
		public String mTemplate = "";
	}

	public TemplateManager(Context context) {

		mContext = new WeakReference<Context>(context);

		mTemplateList = new ArrayList<TemplateManager.Template>();
		mLocalTemplateList = new ArrayList<Template>();

		loadLocalList();
	}

	public void setContext(Context context) {

		mContext = new WeakReference<Context>(context);
	}

	/**
	 * Each call rebinds the shared manager to the caller's context, so later retry adds use the
	 * most recent caller's context.
	 */
	public static TemplateManager getTemplateManager(Context context) {

		// the manager is only created for register state 0 or 4; otherwise
		// null is returned until one exists
		int registerState = UserSession.getUser(context).getRegisterState();
		if (null == mTemplateManager && (0 == registerState || 4 == registerState)) {

			mTemplateManager = new TemplateManager(context);
		}

		if (null != mTemplateManager) {

			mTemplateManager.setContext(context);
		}

		return mTemplateManager;
	}

	private static int LOCAL_ID = 0;

	/**
	 * Post-increment hands out 0, 1, 2 and so on. Local ids are not written to the file, so loaded
	 * entries are renumbered in each process.
	 */
	private static int getLocalId() {

		return LOCAL_ID++;
	}

	/**
	 * The legacy file holds a serialized ArrayList of strings, each becoming a local template. Any
	 * failure, including a missing file, is swallowed and returns false.
	 */
	private boolean loadPreviousModelList() {

		boolean isList = false;

		String filePath = AppFileUtils.getTempDataPath() + "model_list";

		try {
			FileInputStream fis = new FileInputStream(filePath);
			ObjectInputStream ois = new ObjectInputStream(fis);
			ArrayList<String> replyTextList = (ArrayList<String>) ois.readObject();
			ois.close();
			fis.close();

			for (String replyText : replyTextList) {

				Template template = createReplyTextTemplate(replyText);
				mLocalTemplateList.add(template);
			}

			isList = true;
		} catch (Exception e) {

		}

		return isList;
	}

	/**
	 * The legacy list takes priority, and the JSON file is read only when it is absent. If neither
	 * file exists, the early return skips sync, so no file is written.
	 */
	private void loadLocalList() {

		if (!loadPreviousModelList()) {

			String localFileName = String.format("%s%s_template_list", AppFileUtils.getTempDataPath(),
					UserSession.getDocId());
			String jsonString = AppFileUtils.readLocalFileData(localFileName);
			if (null == jsonString) {

				return;
			}

			try {
				JSONArray jsonArray = NBSJSONArrayInstrumentation.init(jsonString);
				for (int i = 0; i < jsonArray.length(); ++i) {

					JSONObject jsonObject = jsonArray.getJSONObject(i);

					Template template = new Template();
					template.mLocalId = getLocalId();
					template.mRemoteId = jsonObject.getInt("remote_id");
					template.mTemplate = jsonObject.getString("template");

					// An entry saved with remote_id -1 was never confirmed, so it goes back to the
					// pending list.
					if (-1 == template.mRemoteId) {

						mLocalTemplateList.add(template);
					} else {

						mTemplateList.add(template);
					}
				}
			} catch (JSONException e) {

				// A bad entry stops the loop; entries read before it are kept and still synced.
				e.printStackTrace();
			}
		}

		// persist the loaded list to the local file
		sync();
	}

	/**
	 * Each call takes a new local id and marks the template as not on the server.
	 */
	public Template createReplyTextTemplate(String replyText) {

		Template template = new Template();
		template.mLocalId = getLocalId();
		template.mRemoteId = -1;
		template.mTemplate = replyText;

		return template;
	}

	/**
	 * Writes every template, server entries first, as remote_id/template objects to the per-doc
	 * file. It then deletes the legacy file, so the next load reads the JSON file.
	 */
	final void sync() {

		JSONArray jsonArray = new JSONArray();

		for (Template template : getTemplateList()) {

			JSONObject jsonObject = new JSONObject();
			try {
				jsonObject.put("remote_id", template.mRemoteId);
				jsonObject.put("template", template.mTemplate);
				jsonArray.put(jsonObject);
			} catch (JSONException e) {

				e.printStackTrace();
			}
		}

		String localFileName = String.format("%s%s_template_list", AppFileUtils.getTempDataPath(),
				UserSession.getDocId());
		AppFileUtils.writeStringToFile(localFileName, NBSJSONArrayInstrumentation.toString(jsonArray), 31536000L);

		// the legacy model list is no longer needed
		File modelFile = new File(AppFileUtils.getTempDataPath() + "model_list");
		if (modelFile.exists()) {
			modelFile.delete();
		}
	}

	/**
	 * Returns a new list each call; changing it leaves the manager's lists alone, but the Template
	 * objects are shared.
	 */
	public ArrayList<Template> getTemplateList() {

		ArrayList arrayList = new ArrayList<Template>();
		arrayList.addAll(mTemplateList);
		arrayList.addAll(mLocalTemplateList);

		return arrayList;
	}

	/**
	 * The fetch only starts here; the snapshot returned is the state from before the reply, and
	 * the refreshed lists arrive through the callback.
	 */
	public ArrayList<Template> getTemplateList(Context context, ResponseCallback listener) throws JSONException {

		TemplateRequest.getRemoteTemplateList(context, getGetRemoteDataListener(listener));

		ArrayList arrayList = new ArrayList<Template>();
		arrayList.addAll(mTemplateList);
		arrayList.addAll(mLocalTemplateList);

		return arrayList;
	}

	/**
	 * Matches case-insensitively without trimming, unlike getTemplate. Null or empty text counts
	 * as present.
	 */
	public boolean hasTemplate(String templateText) {

		boolean has = false;

		if (!TextUtils.isEmpty(templateText)) {

			for (Template template : mTemplateList) {

				if (template.mTemplate.equalsIgnoreCase(templateText)) {
					has = true;
					break;
				}
			}

			for (Template template : mLocalTemplateList) {

				if (template.mTemplate.equalsIgnoreCase(templateText)) {
					has = true;
					break;
				}
			}
		} else {
			// empty text counts as present so it is never added
			has = true;
		}

		return has;
	}

	/**
	 * templateText must be non-null. Both sides are trimmed, so " Hi" finds a stored "hi".
	 */
	public Template getTemplate(String templateText) {

		templateText = templateText.trim();

		for (Template template : mTemplateList) {

			if (template.mTemplate.trim().equalsIgnoreCase(templateText)) {

				return template;
			}
		}

		for (Template template : mLocalTemplateList) {

			if (template.mTemplate.trim().equalsIgnoreCase(templateText)) {

				return template;
			}
		}

		return null;
	}

	/**
	 * A duplicate gets an in-place success reply with id 32 straight to the listener, which must
	 * then be non-null; no request or sync happens. Otherwise the new entry is appended and the
	 * whole pending list is sent. For example, with "A" still pending, adding "B" sends both.
	 */
	public void addTemplate(String templateText, Context context, ResponseCallback listener) throws JSONException {

		if (hasTemplate(templateText)) {

			ParsedResult parsedResult = new ParsedResult();
			parsedResult.succ = true;
			listener.onGetRemoteDataFinish(32, parsedResult, null);
		} else {

			Template template = createReplyTextTemplate(templateText);
			mLocalTemplateList.add(template);

			addTemplate(mLocalTemplateList, context, listener);
		}
	}

	/**
	 * No request is made when nothing is pending.
	 */
	private void addTemplate(ArrayList<Template> templateList, Context context, ResponseCallback listener) {

		if (0 != templateList.size()) {
			TemplateRequest.addTemplates(templateList, context, getGetRemoteDataListener(listener));
		}
	}

	/**
	 * The lists are not changed here; the reply (id 34) only triggers sync and the caller's
	 * listener.
	 */
	public void modTemplate(Template template, Context context, ResponseCallback listener) {

		TemplateRequest.modTemplate(template, context, getGetRemoteDataListener(listener));
	}

	/**
	 * The entry is removed at once, without waiting for the reply, and the file is rewritten when
	 * the reply's callback syncs. A local-only entry is sent with remote id -1. contains and
	 * remove compare by identity, because Template does not override equals.
	 */
	public void delTemplate(Template template, Context context, ResponseCallback listener) {

		TemplateRequest.delTemplate(template, context, getGetRemoteDataListener(listener));

		// remove the template from the list searching range
		if (mTemplateList.contains(template)) {

			mTemplateList.remove(template);
		} else if (mLocalTemplateList.contains(template)) {

			mLocalTemplateList.remove(template);
		}
	}

	/**
	 * A pending entry whose trimmed text matches a server entry is dropped, and the server entry
	 * takes over its local id. For example, pending "Hi " with id 5 and server "hi" leave only the
	 * server entry, now with local id 5. Whatever is left is sent again.
	 */
	private void syncLocalTemplateList() {

		ArrayList<Template> discardList = new ArrayList<Template>();

		for (Template localTemplate : mLocalTemplateList) {

			for (Template template : mTemplateList) {

				if (template.mTemplate.trim().equalsIgnoreCase(localTemplate.mTemplate.trim())) {

					template.mLocalId = localTemplate.mLocalId;
					discardList.add(localTemplate);
					break;
				}
			}
		}

		// discard
		for (Template template : discardList) {

			mLocalTemplateList.remove(template);
		}

		addTemplate(mLocalTemplateList, mContext.get(), getGetRemoteDataListener(null));
	}

	/**
	 * Rebuilds the server list from the reply; each entry gets a new local id. Entries whose text
	 * already appears in either list, including earlier entries of the same reply, are skipped. A
	 * JSON error leaves the list partly rebuilt and skips syncLocalTemplateList.
	 */
	final void getTemplateListReturned(JSONArray templateJsonArray) throws JSONException {

		mTemplateList.clear();
		for (int i = 0; i < templateJsonArray.length(); ++i) {

			JSONObject jsonObject = templateJsonArray.getJSONObject(i);
			Template template = createReplyTextTemplate(jsonObject.getString("template"));
			template.mRemoteId = jsonObject.getInt("id");
			if (!hasTemplate(template.mTemplate)) {

				mTemplateList.add(template);
			}
		}

		syncLocalTemplateList();
	}

	/**
	 * The reply's "id" is the local id sent by addTemplates, and "remote_id" is the server's. For
	 * example, after sending ids 3 and 4, a reply of {id:3, remote_id:120} moves template 3 with
	 * remote id 120, and template 4 is sent again.
	 */
	final void templateAddReturned(JSONArray templateJsonArray) {

		ArrayList<Template> foundTemplates = new ArrayList<TemplateManager.Template>();

		for (int i = 0; i < templateJsonArray.length(); ++i) {

			JSONObject jsonObject;
			try {
				jsonObject = templateJsonArray.getJSONObject(i);

				int localId = jsonObject.getInt("id");
				int remoteId = jsonObject.getInt("remote_id");

				for (Template template : mLocalTemplateList) {

					if (template.mLocalId == localId) {

						template.mRemoteId = remoteId;

						foundTemplates.add(template);
						break;
					}
				}
			} catch (JSONException e) {

				e.printStackTrace();
			}
		}

		// Moving entries after the scan avoids changing mLocalTemplateList while it is being
		// iterated.
		for (Template template : foundTemplates) {
			mLocalTemplateList.remove(template);
			mTemplateList.add(template);
		}

		addTemplate(mLocalTemplateList, mContext.get(), getGetRemoteDataListener(null));
	}

	/**
	 * Every request gets its own callback wrapping the caller's listener.
	 */
	protected ResponseCallback getGetRemoteDataListener(ResponseCallback listener) {

		return new TemplateCallback(this, listener);
	}
}
