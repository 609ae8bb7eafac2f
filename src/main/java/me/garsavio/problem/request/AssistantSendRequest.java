/*
 * Posts a request naming a source problem and an assistant doctor. Both IDs go into the URL query
 * and again into the form body. The reply is bound to a small model that holds only an error code
 * and an error message.
 */
package me.garsavio.problem.request;

import me.garsavio.network.HttpMethod;
import me.garsavio.json.annotation.JsonField;
import me.garsavio.json.JsonModel;
import me.garsavio.support.network.NetworkOperation;

public class AssistantSendRequest extends NetworkOperation {

    private String problemID;
    private String assistantDoctorID;

    public AssistantSendRequest(String problemID, String assistantID, OperationCallback callbacks) {
        super(callbacks);
        this.problemID = problemID;
        this.assistantDoctorID = assistantID;
    }

    @Override
    public HttpMethod getMethod() {
        return HttpMethod.POST;
    }

    @Override
    public String buildUrlQuery() {
        // Both IDs are placed into the query without escaping, so a null ID appears as the text
        // "null".
        return String.format("/clinic/v4/doctor_send/assistant/?source_problem_id=%s&assistant_doctor_id=%s", problemID, assistantDoctorID);
    }

    @Override
    public String[] getPostData() {
        // Alternating key/value pairs, using the same two names as the query string.
        return new String[]{
                "source_problem_id", problemID,
                "assistant_doctor_id", assistantDoctorID
        };
    }

    @Override
    protected JsonModel prepareResultObject() {
        return new AssistantSendResult();
    }


    /**
     * Reply model for this request; the JsonField annotations tie each field to the reply keys
     * error_code and error_msg.
     */
    public static class AssistantSendResult extends JsonModel {
        @JsonField(key = "error_code")
        public String mErrorCode;
        @JsonField(key = "error_msg")
        public String mErrorMsg;
    }
}
