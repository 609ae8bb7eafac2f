/*
 * Sends a POST with an ehr id, clinic number and reason to the transfer-info create path, and
 * turns the reply into an ActionResult. The constructor stores the three values and getPostData
 * hands them over. parseResponseString wraps the parsed ActionResult in an OperationResult for the
 * callback given to the constructor.
 */
package me.garsavio.clinic.group;

import android.content.Context;

import me.garsavio.network.HttpMethod;
import me.garsavio.network.RequestConfig;
import me.garsavio.support.clinic.ActionResult;
import me.garsavio.support.network.NetworkOperation;

@RequestConfig(method = HttpMethod.POST)
public class CreateTransferInfoRequest extends NetworkOperation {
	private String mEhrId;
	private String mClinicNo;
	private String mReason;

	public CreateTransferInfoRequest(String ehrId, String clinicNo, String reason, OperationCallback callback) {
		super(callback);
		mEhrId = ehrId;
		mClinicNo = clinicNo;
		mReason = reason;
	}

	@Override
	public String buildUrlQuery() {
		return "/personal_doctor/appointment_history/doctor/transfer_info/create/";
	}

	@Override
	protected String[] getPostData() {
		// Lays the three values out as name/value pairs in one flat array, each name directly
		// followed by its value.
		return new String[] {"ehr_id", mEhrId, "clinic_no", mClinicNo, "reason", mReason};
	}

	@Override
	protected OperationResult parseResponseString(Context context, String result) {
		ActionResult ret = new ActionResult();
		ret.fromJSONString(result);
		return new OperationResult(ret);
	}
}
