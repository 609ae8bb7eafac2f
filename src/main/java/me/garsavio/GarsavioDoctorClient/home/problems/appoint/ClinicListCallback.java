/*
 * Receives the result of the clinic list request for ClinicLocationActivity. A non-empty list
 * replaces the activity's mClinics and refreshes its adapter. After that the activity re-checks
 * whether the current city has a clinic.
 */
package me.garsavio.GarsavioDoctorClient.home.problems.appoint;

import android.content.Context;

import me.garsavio.support.network.NetworkOperation;
import me.garsavio.support.network.listener.ErrorToastListener;

class ClinicListCallback extends ErrorToastListener {
    final ClinicLocationActivity activity;

    ClinicListCallback(ClinicLocationActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void operationExecutedSuccess(NetworkOperation networkOperation,
                                         NetworkOperation.OperationResult operationResult) {
        ClinicListResponse resp = (ClinicListResponse) operationResult.getResponseContent();
        // A null response, null list or empty list leaves the previous mClinics and the adapter's
        // contents untouched.
        if (resp != null && resp.mClinics != null && resp.mClinics.size() > 0) {
            activity.mClinics = resp.mClinics;
            activity.mClinicAdapter.notifyDataSetChanged();
        }
        // Runs on every success, including when nothing was replaced.
        activity.setCurrentHasClinic();
    }

    @Override
    public void operationExecutedFailed(NetworkOperation networkOperation,
                                        Exception exception) {
    }
}
