/*
 * Thin POST wrapper with no result model class. The params array holds keys and values in turn, as
 * in {"card_photo", path}.
 */
package me.garsavio.GarsavioDoctorClient.Module.UserArea.Account.Register;

import me.garsavio.GarsavioDoctorClient.Global.Network.ApiRequest;
import me.garsavio.network.HttpMethod;

/**
 * Posts flat key/value pairs as a form to the given path; the answer is read as a plain
 * success/message reply.
 */
class FormPostOperation extends ApiRequest {
    FormPostOperation(String url, String[] params, OperationCallback callback) {
        super(url, null, params, HttpMethod.POST, callback);
    }
}
