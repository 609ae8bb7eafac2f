/*
 * POSTs an appointment request for a problem to a fixed clinic path, sending the given doctor ids
 * and the problem id as form data. The callback passed in receives the outcome through
 * NetworkOperation.
 */
package me.garsavio.GarsavioDoctorClient.home.problems.appoint;

import java.util.ArrayList;

import me.garsavio.network.HttpMethod;
import me.garsavio.support.network.NetworkOperation;
import me.garsavio.support.utils.ListUtils;

public class SendAppointRequest extends NetworkOperation{

    ArrayList<String> mList;
    String mProblemId;

    public SendAppointRequest(String problemId, ArrayList<String> clinicDoctorList, NetworkOperation.OperationCallback callback){
        super(callback);
        mList = clinicDoctorList;
        mProblemId = problemId;
    }

    @Override
    protected HttpMethod getMethod() {
        return HttpMethod.POST;
    }

    @Override
    protected String[] getPostData() {
        // Post data alternates key and value: doctor_ids maps to the list converted by
        // ListUtils.ListToArray, and problem_id to the stored id.
        return new String[] {"doctor_ids",ListUtils.ListToArray(mList),
        "problem_id",mProblemId};
    }

    @Override
    public String buildUrlQuery() {
        return "/clinic/v4/doctor_send/clinic_appoint/";
    }
}
