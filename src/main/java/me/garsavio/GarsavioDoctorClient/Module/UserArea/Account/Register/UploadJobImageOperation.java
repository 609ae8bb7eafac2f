/*
 * Request that records an uploaded work photo on the profile. The caller's path string is sent as
 * the only form field.
 */
package me.garsavio.GarsavioDoctorClient.Module.UserArea.Account.Register;

import me.garsavio.GarsavioDoctorClient.Global.Network.ApiRequest;
import me.garsavio.network.HttpMethod;

/**
 * Posts the uploaded work photo's path as "card_photo"; the answer is a plain success/message reply.
 */
class UploadJobImageOperation extends ApiRequest {
    UploadJobImageOperation(String path, OperationCallback callback) {
        super("/doctormgr/upload_card_photo", null, new String[]{"card_photo", path}, HttpMethod.POST, callback);
    }
}
