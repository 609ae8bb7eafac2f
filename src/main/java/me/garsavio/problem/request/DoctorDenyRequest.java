/*
 * Declines a hospital guide problem for the doctor with a GET request.
 */
package me.garsavio.problem.request;

import android.content.Context;

import me.garsavio.network.HttpMethod;
import me.garsavio.support.network.NetworkOperation;

public class DoctorDenyRequest extends NetworkOperation {

    private String mProblemId;

    public DoctorDenyRequest(String problemId, OperationCallback callback) {
        super(callback);
        mProblemId = problemId;
    }

    @Override
    public HttpMethod getMethod() {
        return HttpMethod.GET;
    }

    @Override
    public String buildUrlQuery() {
        return String.format("/clinic/v4/hospital_guide/%s/doctor_deny/", mProblemId);
    }

    @Override
    protected OperationResult parseResponseString(Context context, String data) {
        // The body is not parsed; the raw response string is handed back as the result for the
        // caller to interpret.
        return new OperationResult(data);
    }

}
