/*
 * Network operation that requests a pregnancy history by EHR id. The id goes in the URL query, no
 * post data is sent, and an EhrHistory is prepared as the result object.
 */
package me.garsavio.GarsavioDoctorClient.patient.ehr;

import me.garsavio.json.JsonModel;
import me.garsavio.support.network.NetworkOperation;

public class PregnancyHistoryRequest extends NetworkOperation {
    private int mEhrId;

    public PregnancyHistoryRequest(int paramInt, NetworkOperation.OperationCallback paramOperationCallback) {
        super(paramOperationCallback);
        mEhrId = paramInt;
    }

    public String buildUrlQuery() {
        Object[] arrayOfObject = new Object[1];
        Integer localInteger = Integer.valueOf(mEhrId);
        arrayOfObject[0] = localInteger;
        // For example, id 42 gives "/ehr/v2/ehr_pregnancy_history/?ehr_id=42".
        return String.format("/ehr/v2/ehr_pregnancy_history/?ehr_id=%s", arrayOfObject);
    }

    protected String[] getPostData() {
        return new String[0];
    }

    protected JsonModel prepareResultObject() {
        // PregnancyDetailLoadCallback casts the response content to EhrHistory, which matches this
        // result type.
        return new EhrHistory();
    }
}
