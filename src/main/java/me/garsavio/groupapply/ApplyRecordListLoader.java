/*
 * Pages through a group's join applications. getDataByRange turns a row offset into a 1-based page
 * and requests an ApplyRecordListResult. extractListFromData then takes the record list out of
 * each reply for the default callback.
 */
package me.garsavio.groupapply;

import android.content.Context;

import java.util.List;
import java.util.Locale;

import me.garsavio.network.RequestManager;
import me.garsavio.support.model.ResponseDataTask;
import me.garsavio.support.network.request.ObjectRequest;

public class ApplyRecordListLoader extends ResponseDataTask {

	private String mGroupId;
	private Context mContext;

	public ApplyRecordListLoader(Context context, String groupId) {
		mContext = context;
		mGroupId = groupId;
	}

	@Override
	public List extractListFromData(Object obj) {
		ApplyRecordListResult result = (ApplyRecordListResult) obj;
		if (result == null || result.applyList == null) {
			return null;
		}
		return result.applyList;
	}

	@Override
	protected void getDataByRange(int from, int rows) {
		// With rows 10, from 0 gives page 1 and from 30 gives page 4. A rows value of 0 throws
		// ArithmeticException.
		int page = from / rows + 1;
		String url = String.format(Locale.US, "/chat_group/doctor_group/%s/apply_record/list/?page=%d", mGroupId, page);
		RequestManager.getInstance(mContext).sendRequest(
				new ObjectRequest(url, ApplyRecordListResult.class), defaultHttpCallback(from));
	}
}
