/*
 * POST request that creates a health record entry under a given record id. The constructor stores
 * six text fields. getPostData sends them to a fixed path as alternating key/value pairs, and
 * parseResponseString turns the reply into an ActionResult wrapped in an OperationResult.
 */
package me.garsavio.GarsavioDoctorClient.patient;

import android.content.Context;
import android.support.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import me.garsavio.network.HttpMethod;
import me.garsavio.network.RequestConfig;
import me.garsavio.support.clinic.ActionResult;
import me.garsavio.support.network.NetworkOperation;

@RequestConfig(method = HttpMethod.POST)
public class CreateHealthRecordRequest extends NetworkOperation {

    private String mEhrId;
    private String mDesc;
    private String mJudge;
    private String mSuggest;
    private String mPresentDrugs;
    private String mRecordType;

    public static final String ONLINE_SUMMARY = "online_summary";
    public static final String OFFLINE_SUMMARY = "offline_summary";

    /**
     * SummaryType can mark a String as one of the two constants above. With SOURCE retention the
     * check happens only at compile time and has no runtime effect.
     */
    @StringDef({ONLINE_SUMMARY, OFFLINE_SUMMARY})
    @Retention(RetentionPolicy.SOURCE)
    public @interface SummaryType {
    }

    public CreateHealthRecordRequest(String ehrId, String desc, String judge, String suggestions,
                                     String presentDrugs, OperationCallback callback, String recordType) {
        super(callback);

        mEhrId = ehrId;
        mDesc = desc;
        mJudge = judge;
        mSuggest = suggestions;
        mPresentDrugs = presentDrugs;
        mRecordType = recordType;
    }

    @Override
    public String buildUrlQuery() {
        return "/ehr/emr/primary_doctor/health_record/create/";
    }

    @Override
    protected OperationResult parseResponseString(Context context, String response) {
        OperationResult operationResult;
        ActionResult userModel = new ActionResult();
        userModel.fromJSONString(response);
        operationResult = new OperationResult(userModel);
        return operationResult;
    }

    @Override
    protected String[] getPostData() {
        // Keys and values alternate, so the array holds 12 entries. The constructor's judge
        // argument goes out as diagnosis and desc as description. Null fields are handed to the
        // base class as they are.
        return new String[]{"ehr_id", mEhrId,
                "diagnosis", mJudge,
                "description", mDesc,
                "suggestion", mSuggest,
                "present_drugs", mPresentDrugs,
                "record_type", mRecordType};
    }
}
