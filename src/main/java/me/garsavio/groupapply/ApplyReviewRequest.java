/*
 * POST that records a review decision for one application. The URL embeds the group and record
 * ids, the body carries only the status, and the reply is parsed as OperationResult.
 */
package me.garsavio.groupapply;

import me.garsavio.doctorgroup2.OperationResult;
import me.garsavio.network.HttpMethod;
import me.garsavio.support.network.NetworkOperation;

public class ApplyReviewRequest extends NetworkOperation {
	private String mGroupId;
	private String mRecordId;
	private String status;

	public ApplyReviewRequest(String groupId, String recordId, String status) {
		mGroupId = groupId;
		mRecordId = recordId;
		this.status = status;
	}

	@Override
	public String buildUrlQuery() {
		// The ids are inserted as given: group 12 and record 7 give
		// /chat_group/doctor_group/12/apply_record/7/review/.
		return "/chat_group/doctor_group/" + mGroupId + "/apply_record/" + mRecordId + "/review/";
	}

	@Override
	public HttpMethod getMethod() {
		return HttpMethod.POST;
	}

	@Override
	protected String[] getPostData() {
		return new String[] { "status", status };
	}

	@Override
	protected Class prepareResultClass() {
		return me.garsavio.doctorgroup2.OperationResult.class;
	}

}
