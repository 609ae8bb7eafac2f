/*
 * Pages through a doctor group's academic activities. The list framework calls getDataByRange with
 * a row offset and a page size, and these become a 1-based page number in the list URL. The
 * reply's academic_activities array is parsed into DoctorGroup.ActivityInfo items and passed to
 * the default callback, keyed by the offset.
 */
package me.garsavio.academic;

import android.content.Context;

import me.garsavio.doctorgroup2.DoctorGroup;
import me.garsavio.network.RequestManager;
import me.garsavio.support.model.ResponseDataTask;
import me.garsavio.support.network.request.JsonArrayRequest;

public class AcademicActivityListLoader extends ResponseDataTask {
	private Context mContext;
	private String mGroupId;

	public AcademicActivityListLoader(Context context, String groupId) {
		mContext = context;
		mGroupId = groupId;
	}


	@Override
	protected void getDataByRange(int from, int rows) {
		// Turns the offset into a 1-based page: with rows 20, from 0 gives page 1 and from 40
		// gives page 3. A rows value of 0 throws ArithmeticException.
		int page = from / rows + 1;
		String url = String.format("/chat_group/doctor_group/%1$s/academic_activity/list/?page=%2$s", mGroupId, page + "");
		RequestManager.getInstance(mContext).sendRequest(
				new JsonArrayRequest(url, DoctorGroup.ActivityInfo.class, "academic_activities"),
				defaultHttpCallback(from));
	}
}
