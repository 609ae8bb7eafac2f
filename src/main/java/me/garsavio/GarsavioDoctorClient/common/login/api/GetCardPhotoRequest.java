/*
 * GET request for /doctormgr/get_image_card_photo with no body fields. prepareResultObject
 * supplies an ImageCardPhotoResult whose @JsonField keys bind image to avatarUrl and card_photo to
 * cardPhotoUrl.
 */
package me.garsavio.GarsavioDoctorClient.common.login.api;

import me.garsavio.json.JsonModel;
import me.garsavio.json.annotation.JsonField;
import me.garsavio.network.HttpMethod;
import me.garsavio.network.RequestConfig;
import me.garsavio.support.network.NetworkOperation;

/**
 * The annotation selects GET; getPostData still has to return an array, here an empty one.
 */
@RequestConfig(method=HttpMethod.GET)
public class GetCardPhotoRequest extends NetworkOperation {

    public GetCardPhotoRequest(OperationCallback callback) {
        super(callback);
    }

    @Override
    public String buildUrlQuery() {
        return "/doctormgr/get_image_card_photo";
    }

    @Override
    protected String[] getPostData() {
        return new String[0];
    }

    /**
     * A fresh instance is returned on each call, so results from separate requests do not share
     * state.
     */
    @Override
    protected JsonModel prepareResultObject() {
        return new ImageCardPhotoResult();
    }

    /**
     * The Java field names differ from the JSON keys; only the keys in the annotations must match
     * the server reply.
     */
    public static class ImageCardPhotoResult extends JsonModel {
        @JsonField(key="image")
        public String avatarUrl;

        @JsonField(key="card_photo")
        public String cardPhotoUrl;
    }
}
