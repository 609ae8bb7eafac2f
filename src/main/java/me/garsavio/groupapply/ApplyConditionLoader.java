/*
 * Fetches the joining condition for a doctor group by sending an ObjectRequest to the group's
 * apply/condition path and parsing the reply into ApplyConditionResult.
 */
package me.garsavio.groupapply;

import android.content.Context;

import me.garsavio.support.model.NetworkModel;
import me.garsavio.support.network.NetworkOperation;
import me.garsavio.support.network.request.ObjectRequest;

public class ApplyConditionLoader extends NetworkModel<ApplyConditionResult> {

	private String mUrl;

	public ApplyConditionLoader(Context context, String groupId) {
		super(context);
		mUrl = String.format("/chat_group/doctor_group/%1$s/apply/condition/", groupId);
	}

	@Override
	public NetworkOperation getWebOperation() {
		return new ObjectRequest(mUrl, ApplyConditionResult.class);
	}
}
