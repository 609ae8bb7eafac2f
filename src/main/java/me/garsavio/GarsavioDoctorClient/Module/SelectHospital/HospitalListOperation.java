/*
 * Requests the fixed path /doctormgr/listCities/ and wraps the body, unparsed, in an
 * OperationResult, leaving parsing to whoever reads the text.
 */
package me.garsavio.GarsavioDoctorClient.Module.SelectHospital;

import android.content.Context;

import me.garsavio.support.network.NetworkOperation;

/**
 * Fetches the province/city list ([id, name, [[cityId, cityName], ...]] per province) as raw
 * text.
 */
class HospitalListOperation extends NetworkOperation {
    HospitalListOperation(OperationCallback callback) {
        super(callback);
    }

    @Override
    public String buildUrlQuery() {
        return "/doctormgr/listCities/";
    }

    @Override
    protected OperationResult parseResponseString(Context context, String content) {
        // No JSON parsing happens here, so malformed text still reaches the callback.
        return new OperationResult(content);
    }
}
