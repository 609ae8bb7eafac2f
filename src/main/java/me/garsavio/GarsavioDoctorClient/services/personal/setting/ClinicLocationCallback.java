/*
 * Handles the reply to a request for the saved clinic address. It copies the address into the
 * ClinicDetailLocationActivity fields and then refreshes the view. Every failure path, whether
 * network or data, also ends in updateView, so the screen shows whatever values it already holds.
 */
package me.garsavio.GarsavioDoctorClient.services.personal.setting;

import android.text.TextUtils;

import me.garsavio.support.network.NetworkOperation;
import me.garsavio.support.network.NetworkOperation.OperationCallback;
import me.garsavio.support.network.NetworkOperation.OperationResult;

class ClinicLocationCallback implements OperationCallback {
    final ClinicDetailLocationActivity activity;

    ClinicLocationCallback(ClinicDetailLocationActivity clinicDetailLocationActivity) {
        this.activity = clinicDetailLocationActivity;
    }

    @Override
    public void operationExecutedFailed(NetworkOperation op, Exception excp) {
        activity.updateView();
    }

    @Override
    public void operationExecutedSuccess(NetworkOperation op, OperationResult inst) {
        // An empty result is sent through the failure handler rather than treated as success.
        if (inst == null || inst.getResponseContent() == null) {
            operationExecutedFailed(op, null);
            return;
        }
        ClinicDetailLocationActivity.ClinicAddress address = (ClinicDetailLocationActivity.ClinicAddress) inst.getResponseContent();
        // Primary location, detail location, latitude and longitude must all be non-empty. The
        // city is not checked and is copied even when empty.
        if (address == null || TextUtils.isEmpty(address.mPrimaryLocation) || TextUtils.isEmpty(address.mDetailLocation) ||
                TextUtils.isEmpty(address.mLatitude) || TextUtils.isEmpty(address.mLongitude)) {
            operationExecutedFailed(op, null);
            return;
        }
        activity.mLocatedCity = address.mCity;
        activity.mPrimaryLocation = address.mPrimaryLocation;
        activity.mDetailLocation = address.mDetailLocation;
        // Coordinates arrive as strings. If latitude is "abc", parsing throws and the failure path
        // refreshes the view. The city and both location texts set above stay updated, while the
        // coordinates keep their earlier values.
        try {
            activity.mLatitude = Double.parseDouble(address.mLatitude);
            activity.mLongitude = Double.parseDouble(address.mLongitude);
        } catch (Exception e) {
            e.printStackTrace();
            operationExecutedFailed(op, null);
            return;
        }
        activity.updateView();
    }
}
