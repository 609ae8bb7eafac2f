/*
 * Loads the detail of one academic activity inside one doctor group: the constructor stores both
 * ids, and getWebOperation puts them into the detail path and has ObjectRequest parse the reply
 * into AcademicActivityDetailResult.
 */
package me.garsavio.academic;

import android.content.Context;

import me.garsavio.support.model.NetworkModel;
import me.garsavio.support.network.NetworkOperation;
import me.garsavio.support.network.request.ObjectRequest;

public class AcademicActivityDetailLoader extends NetworkModel<AcademicActivityDetailResult> {
	private String mActivityId;
	private String mGroupId;

	public AcademicActivityDetailLoader(Context context, String groupId, String activityId) {
		super(context);
		mGroupId = groupId;
		mActivityId = activityId;
	}

	@Override
	public NetworkOperation getWebOperation() {
		// The group id fills the first %s and the activity id the second, so swapping the
		// constructor arguments requests a different resource.
		String url = String.format("/chat_group/doctor_group/%s/academic_activity/%s/detail/", mGroupId, mActivityId);
		return new ObjectRequest(url, AcademicActivityDetailResult.class);
	}

}
