/*
 * Confirms a hospital guide problem for the doctor with a GET request and reads the refund
 * deadline from the reply.
 */
package me.garsavio.problem.request;

import android.content.Context;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import me.garsavio.network.HttpMethod;
import me.garsavio.support.network.NetworkOperation;

public class DoctorConfirmRequest extends NetworkOperation {

    private String mProblemId;

    public DoctorConfirmRequest(String problemId, OperationCallback callback) {
        super(callback);
        mProblemId = problemId;
    }

    @Override
    public HttpMethod getMethod() {
        return HttpMethod.GET;
    }

    @Override
    public String buildUrlQuery() {
        return String.format("/clinic/v4/hospital_guide/%s/doctor_confirm/", mProblemId);
    }

    @Override
    protected OperationResult parseResponseString(Context context, String data) {
        DoctorConfirmResult result = new DoctorConfirmResult();
        try {
            // Any failure, such as an unparsable body or a missing refund_deadline, is printed and
            // leaves deadLine null. A result is still returned, so callers must check deadLine.
            result.deadLine = NBSJSONObjectInstrumentation.init(data).getString("refund_deadline");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new OperationResult(result);
    }

    public static class DoctorConfirmResult {

        public String deadLine;
    }
}
