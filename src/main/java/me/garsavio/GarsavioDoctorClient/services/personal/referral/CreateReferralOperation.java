/*
 * POST operation that creates an online referral. The constructor stores the first- and
 * second-level clinic numbers, the record id and the reason. getPostData sends them as form pairs
 * to a fixed path, and prepareResultObject makes the reply parse into an ActionResult, which
 * ReferralCallback reads.
 */
package me.garsavio.GarsavioDoctorClient.services.personal.referral;

import me.garsavio.json.JsonModel;
import me.garsavio.network.HttpMethod;
import me.garsavio.network.RequestConfig;
import me.garsavio.support.clinic.ActionResult;
import me.garsavio.support.network.NetworkOperation;

@RequestConfig(method = HttpMethod.POST)
public class CreateReferralOperation extends NetworkOperation {
    private String mSecondClinicNo;
    private String mClinicNo;
    private String mReferredReason;
    private String mEhrId;

    public CreateReferralOperation(NetworkOperation.OperationCallback callback, String clinicNo, String secondClinicNo, String ehrId, String reason){
        super(callback);

        mClinicNo = clinicNo;
        mSecondClinicNo = secondClinicNo;
        mEhrId = ehrId;
        mReferredReason = reason;
    }

    @Override
    public String buildUrlQuery() {
        return "/personal_doctor/online_referral/primary_doctor/create/";
    }

    @Override
    protected String[] getPostData() {
        // Entries alternate between key and value, so the array length must stay even. The reason
        // sent here is the JSON text that the activity builds, not the raw input.
        return new String[]{
                "clinic_no", mClinicNo,
                "second_class_clinic_no", mSecondClinicNo,
                "ehr_id", mEhrId,
                "referred_reason", mReferredReason
        };
    }

    @Override
    protected JsonModel prepareResultObject() {
        return new ActionResult();
    }
}
