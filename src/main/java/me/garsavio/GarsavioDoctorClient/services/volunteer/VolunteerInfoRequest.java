/*
 * Builds the request that fetches one doctor's personal volunteer setting. The doctor id goes into
 * the URL path and no post fields are sent. The reply is parsed into a VolunteerInfo, which the
 * callback reads to fill the show screen.
 */
package me.garsavio.GarsavioDoctorClient.services.volunteer;

import android.content.Context;

import me.garsavio.support.network.NetworkOperation;

public class VolunteerInfoRequest extends NetworkOperation {

	private String mDocId;

	public VolunteerInfoRequest(String docId, OperationCallback callback) {
		super(callback);
		this.mDocId = docId;
	}

	@Override
	public String buildUrlQuery() {
		String url = String.format("/clinic/personal_volunteer/%s/info",
				mDocId);
		return url;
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
