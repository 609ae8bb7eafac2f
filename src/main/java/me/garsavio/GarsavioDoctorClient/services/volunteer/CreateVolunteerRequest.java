/*
 * Builds the POST that creates a personal volunteer setting for one doctor id. The id goes into
 * the URL path, and the chosen date and count are sent as post fields. The reply is parsed into a
 * VolunteerInfo for the callback.
 */
package me.garsavio.GarsavioDoctorClient.services.volunteer;

import android.content.Context;

import me.garsavio.network.HttpMethod;
import me.garsavio.support.network.NetworkOperation;

public class CreateVolunteerRequest extends NetworkOperation{

	private String mDocId;
	private String mDate;
	private String mCount;

	public CreateVolunteerRequest(String docId, String date, String count, OperationCallback callback) {
		super(callback);
		this.mDocId = docId;
		this.mDate = date;
		this.mCount = count;
	}

	@Override
	public String buildUrlQuery() {
		return String.format("/clinic/personal_volunteer/%s/create", mDocId);
	}

	@Override
	protected HttpMethod getMethod() {
		return HttpMethod.POST;
	}

	@Override
	protected String[] getPostData() {
		// The array alternates name and value, so this sends two fields: date with mDate and count
		// with mCount, both passed through as given.
		return new String[]{"date", mDate, "count", mCount};
	}

	@Override
	protected OperationResult parseResponseString(Context context, String resp) {
		VolunteerInfo info = new VolunteerInfo();
		return new OperationResult(info.fromJSONString(resp));
	}

}
