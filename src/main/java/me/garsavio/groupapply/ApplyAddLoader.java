/*
 * Submits a request to join a doctor group. The constructor builds the group's apply_record/add
 * path, and getWebOperation POSTs the reason as the only form field and parses the reply as
 * ApplyConditionResult.
 */
package me.garsavio.groupapply;

import android.content.Context;

import me.garsavio.doctorgroup2.OperationResult;
import me.garsavio.network.HttpMethod;
import me.garsavio.support.model.NetworkModel;
import me.garsavio.support.network.NetworkOperation;
import me.garsavio.support.network.request.ObjectRequest;

public class ApplyAddLoader extends NetworkModel<ApplyConditionResult> {

	private String mUrl;
	private String mReason;

	public ApplyAddLoader(Context context, String groupId, String reason) {
		super(context);
		mUrl = String.format("/chat_group/doctor_group/%1$s/apply_record/add/", groupId);
		mReason = reason;
	}

	@Override
	public NetworkOperation getWebOperation() {
		return new ObjectRequest(mUrl, ApplyConditionResult.class, new String[] { "reason", mReason }, HttpMethod.POST,
				null);
	}
}
