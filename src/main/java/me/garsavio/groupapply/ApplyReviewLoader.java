/*
 * Reviews one join application. It keeps the group id, record id and new status and passes them to
 * ApplyReviewRequest, whose reply is an OperationResult.
 */
package me.garsavio.groupapply;

import android.content.Context;

import me.garsavio.doctorgroup2.OperationResult;
import me.garsavio.support.model.NetworkModel;
import me.garsavio.support.network.NetworkOperation;

public class ApplyReviewLoader extends NetworkModel<OperationResult> {

	private String mGroupId;
	private String mRecordId;
	private String mStatus;

	public ApplyReviewLoader(Context context, String groupId, String recordId, String status) {
		super(context);
		mGroupId = groupId;
		mRecordId = recordId;
		mStatus = status;
	}

	@Override
	public NetworkOperation getWebOperation() {
		return new ApplyReviewRequest(mGroupId, mRecordId, mStatus);
	}
}
