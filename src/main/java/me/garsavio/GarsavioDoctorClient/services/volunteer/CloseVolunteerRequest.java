/*
 * Builds the network call that closes the personal volunteer setting for one doctor id. The id
 * goes into the URL path, no post fields are sent, and the reply is parsed into a VolunteerInfo
 * that the callback receives as the response content.
 */
package me.garsavio.GarsavioDoctorClient.services.volunteer;

import android.content.Context;

import me.garsavio.support.network.NetworkOperation;

public class CloseVolunteerRequest extends NetworkOperation {
	private String mDocId;

	public CloseVolunteerRequest(String docId, OperationCallback callback) {
		super(callback);
		this.mDocId = docId;
	}

	@Override
	public String buildUrlQuery() {
		return String.format("/clinic/personal_volunteer/%s/close/", mDocId);
	}

	@Override
	protected String[] getPostData() {
		return new String[0];
	}

	@Override
	protected OperationResult parseResponseString(Context context, String resp) {
		VolunteerInfo info = new VolunteerInfo();
		return new OperationResult(info.fromJSONString(resp));
	}

}
