/*
 * Receives the downloaded patient profile for the basic-info fragment, stores it, redraws the
 * panel and saves it locally. Failures go to the inherited failure handler.
 */
package me.garsavio.GarsavioDoctorClient.patient.ehr;

import android.content.Context;

import me.garsavio.GarsavioDoctorClient.patient.profile.PatientProfile;
import me.garsavio.support.network.NetworkOperation;
import me.garsavio.support.network.listener.ErrorToastListener;

class LoadPersonalDetailCallback extends ErrorToastListener {
    final BasicInfoFragment fragment;

    LoadPersonalDetailCallback(BasicInfoFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public void operationExecutedSuccess(NetworkOperation operation,
            NetworkOperation.OperationResult result) {
        // An empty result is sent down the failure path with a null exception, so it is handled
        // like a network error.
        if (null == result || null == result.getResponseContent()) {
            operationExecutedFailed(operation, null);
        } else {
            // The profile is stored first, so the fragment field holds it before the view update
            // and the local save run. Response content of any other type throws
            // ClassCastException.
            fragment.mHealthPersonalDetail = (PatientProfile) result
                    .getResponseContent();
            fragment.updateBasicInfoView(fragment.mHealthPersonalDetail);

            fragment.updateLocalDB();
        }
    }
}
