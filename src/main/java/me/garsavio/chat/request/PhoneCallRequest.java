/*
 * Asks the server, by POST as set in RequestConfig, to create a doctor phone call for an EHR id or
 * a user id chosen by CallType. The reply is parsed into a BindPhoneResult.
 */
package me.garsavio.chat.request;

import android.content.Context;
import android.util.Log;

import me.garsavio.chat.model2.BindPhoneResult;
import me.garsavio.network.HttpMethod;
import me.garsavio.network.RequestConfig;
import me.garsavio.support.network.NetworkOperation;

@RequestConfig(method = HttpMethod.POST)
public class PhoneCallRequest extends NetworkOperation {

    private CallType mCallType;
    private int mID;

    public PhoneCallRequest(CallType type, int callID, NetworkOperation.OperationCallback callback) {
        super(callback);
        mID = callID;
        mCallType = type;
    }

    @Override
    public String buildUrlQuery() {
        return "/clinic/v4/phone_call/doctor/create/";
    }

    @Override
    protected String[] getPostData() {
        Log.e("DEBUG, post CallType:", mCallType.toString() + ", id:" + mID);

        // The call type picks the single form key: EHR_ID sends ehr_id and USER_ID sends user_id,
        // each with the id as decimal text, so 42 gives "42".
        switch (mCallType) {
            case EHR_ID:
                return new String[]{"ehr_id", "" + mID};

            case USER_ID:
                return new String[]{"user_id", "" + mID};
        }

        return null;
    }

    @Override
    protected NetworkOperation.OperationResult parseResponseString(Context context, String responseString) {
        BindPhoneResult result = new BindPhoneResult();
        result.fromJSONString(responseString);
        return new NetworkOperation.OperationResult(result);
    }

    public enum CallType {
        EHR_ID,
        USER_ID,
    }

}
