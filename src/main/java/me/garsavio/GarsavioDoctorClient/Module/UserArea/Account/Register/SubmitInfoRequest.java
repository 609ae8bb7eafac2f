/*
 * POST wrapper like FormPostOperation. Params hold keys and values in turn, no model class is
 * passed, and SubmitResponseListener expects a FormRequest.ParsedResult back.
 */
package me.garsavio.GarsavioDoctorClient.Module.UserArea.Account.Register;

import me.garsavio.GarsavioDoctorClient.Global.Network.ApiRequest;
import me.garsavio.network.HttpMethod;

/**
 * Posts the registration form (flat key/value pairs) to the given path; the answer is read as a
 * plain success/message reply.
 */
class SubmitInfoRequest extends ApiRequest {
    SubmitInfoRequest(String url, String[] params, OperationCallback callback) {
        super(url, null, params, HttpMethod.POST, callback);
    }
}
