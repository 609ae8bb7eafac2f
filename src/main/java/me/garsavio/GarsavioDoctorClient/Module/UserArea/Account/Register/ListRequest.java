/*
 * Request for a picker list at the caller's URL. No model class is given, so ListResponseListener
 * reads the array out of the reply text itself.
 */
package me.garsavio.GarsavioDoctorClient.Module.UserArea.Account.Register;

import me.garsavio.GarsavioDoctorClient.Global.Network.ApiRequest;

/**
 * Fetches one of the picker lists (cities, hospitals of a city, departments); the raw JSON array
 * comes back in the parsed result's response text.
 */
class ListRequest extends ApiRequest {
    ListRequest(String url, OperationCallback callback) {
        super(url, null, callback);
    }
}
