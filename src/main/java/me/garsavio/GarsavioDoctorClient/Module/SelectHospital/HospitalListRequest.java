/*
 * Builds the path from the city id, e.g. id 12 gives /doctormgr/listHospitals/12/, and returns the
 * body unparsed in an OperationResult.
 */
package me.garsavio.GarsavioDoctorClient.Module.SelectHospital;

import android.content.Context;

import me.garsavio.support.network.NetworkOperation;

/**
 * Fetches one city's hospital list as raw text.
 */
class HospitalListRequest extends NetworkOperation {
    private final int mCityId;

    HospitalListRequest(int cityId, OperationCallback callback) {
        super(callback);
        mCityId = cityId;
    }

    @Override
    public String buildUrlQuery() {
        return "/doctormgr/listHospitals/" + mCityId + "/";
    }

    @Override
    protected OperationResult parseResponseString(Context context, String content) {
        // The body stays as text; parsing is left to the reader of the result.
        return new OperationResult(content);
    }
}
