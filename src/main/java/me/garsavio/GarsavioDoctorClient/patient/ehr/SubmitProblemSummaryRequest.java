/*
 * A POST request that sends summary fields for one problem. The problem id goes into the URL path,
 * the other fields form the body, and the reply is parsed into an ActionResult.
 */
package me.garsavio.GarsavioDoctorClient.patient.ehr;

import android.content.Context;

import me.garsavio.support.clinic.ActionResult;
import me.garsavio.support.network.NetworkOperation;
import me.garsavio.network.HttpMethod;
import me.garsavio.network.RequestConfig;

@RequestConfig(method = HttpMethod.POST)
public class SubmitProblemSummaryRequest extends NetworkOperation {

    private String mEhrId = "";
    private String mDesc = "";
    private String mJudge = "";
    private String mSuggest = "";
    private String mPresentDrugs = "";
    private String mProblemId = "";

    /**
     * The arguments replace the empty defaults exactly as given, including null.
     */
    public SubmitProblemSummaryRequest(OperationCallback callback, String ehrId, String desc,
            String judge, String suggest, String presentDrugs, String problemId){
        super(callback);
        mEhrId = ehrId;
        mDesc = desc;
        mJudge = judge;
        mSuggest = suggest;
        mPresentDrugs = presentDrugs;
        mProblemId = problemId;
    }

    @Override
    public String buildUrlQuery() {
        // With problemId "42" this yields
        // "/api/clinic/problem/42/online_referral_problem_summary/". A null id is formatted as
        // "null".
        String urlQuery = String.format("/api/clinic/problem/%s/online_referral_problem_summary/", mProblemId);
        return urlQuery;
    }

    @Override
    protected OperationResult parseResponseString(Context context, String responseString) {
        // The parsed ActionResult becomes the response content that the callback receives.
        ActionResult actionResult = new ActionResult();
        actionResult.fromJSONString(responseString);
        return new OperationResult(actionResult);
    }

    @Override
    protected String[] getPostData() {
        // Entries alternate key then value, giving five pairs in a fixed order. judge is sent
        // under "diagnosis" and desc under "description", whatever their order in the constructor.
        String[] params = new String[10];

        params[0] = "ehr_id";
        params[1] = mEhrId;
        
        params[2] = "diagnosis";
        params[3] = mJudge;

        params[4] = "description";
        params[5] = mDesc;

        params[6] = "suggestion";
        params[7] = mSuggest;
        
        params[8] = "present_drugs";
        params[9] = mPresentDrugs;
        
        return params;
    }
}
