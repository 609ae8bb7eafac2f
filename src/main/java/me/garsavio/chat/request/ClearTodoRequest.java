/*
 * Sends a POST to the clear_todo_item endpoint with the given type, user id and EHR id, and has
 * the response read into an ActionResult.
 */
package me.garsavio.chat.request;

import me.garsavio.json.JsonModel;
import me.garsavio.network.HttpMethod;
import me.garsavio.support.clinic.ActionResult;
import me.garsavio.support.network.NetworkOperation;

public class ClearTodoRequest extends NetworkOperation {

    private String mType;
    private String mUserId;
    private String mEhrId;

    public ClearTodoRequest(NetworkOperation.OperationCallback callback, String type, String userId, String ehrId) {
        super(callback);
        this.mType = type;
        this.mUserId = userId;
        this.mEhrId = ehrId;
    }

    @Override
    protected HttpMethod getMethod() {
        return HttpMethod.POST;
    }

    @Override
    public String buildUrlQuery() {
        return "/personal_doctor/primary_doctor/clear_todo_item/";
    }

    @Override
    protected String[] getPostData() {
        // Alternates keys and values: type, user_id and ehr_id, each followed by the value passed
        // to the constructor.
        return new String[]{"type", mType, "user_id", mUserId, "ehr_id", mEhrId};
    }

    @Override
    protected JsonModel prepareResultObject() {
        return new ActionResult();
    }
}
