/*
 * Sends an account form as a POST through ApiRequest.
 */
package me.garsavio.GarsavioDoctorClient.Global;

import me.garsavio.GarsavioDoctorClient.Global.Network.ApiRequest;
import me.garsavio.network.HttpMethod;

/**
 * An account form (path and flat key/value params given by the caller) sent by POST; the answer is
 * read into FormRequest.ParsedResult (success flag and message).
 */
public class AccountApi extends ApiRequest {

    public AccountApi(String url, String[] params, OperationCallback callback) {
        // The second constructor argument is passed as null. The caller's params array is
        // forwarded unchanged.
        super(url, null, params, HttpMethod.POST, callback);
    }
}
