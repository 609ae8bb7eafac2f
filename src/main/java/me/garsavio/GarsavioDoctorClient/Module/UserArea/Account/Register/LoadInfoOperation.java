/*
 * Request for the doctor's current images. The reply's "image" and "card_photo" keys land in
 * ImproveInfoData, which LoadInfoListener hands to the activity.
 */
package me.garsavio.GarsavioDoctorClient.Module.UserArea.Account.Register;

import me.garsavio.GarsavioDoctorClient.Global.Network.ApiRequest;
import me.garsavio.json.JsonModel;
import me.garsavio.json.annotation.JsonField;

/**
 * The avatar and the work photo the doctor has uploaded: /doctormgr/get_image_card_photo.
 */
class LoadInfoOperation extends ApiRequest {
    LoadInfoOperation(OperationCallback callback) {
        super("/doctormgr/get_image_card_photo", ImproveInfoData.class, callback);
    }

    /**
     * Plain model with two public URL strings. It is the content type LoadInfoListener checks for
     * before storing anything.
     */
    public static class ImproveInfoData extends JsonModel {
        @JsonField(key = "image")
        public String avatarUrl;

        @JsonField(key = "card_photo")
        public String cardPhotoUrl;
    }
}
