/*
 * Handles the result of one launch request. A non-null ClinicSettings response records the
 * request's start time and is saved through the owner. A null result or a failure passes the retry
 * count to the owner's scheduleRetry.
 */
package me.garsavio.support.utils;

import android.content.Context;

import me.garsavio.G7Annotation.Utils.PreferenceUtils;
import me.garsavio.support.clinic.ClinicSettings;
import me.garsavio.support.network.NetworkOperation;

class LaunchRequestCallback implements NetworkOperation.OperationCallback {
    final DoctorLaunchRequest owner;
    final Context context;
    final long launchTime;
    final int retryCount;

    LaunchRequestCallback(DoctorLaunchRequest _owner, Context _context, long _launchTime,
            int _retryCount) {
        owner = _owner;
        context = _context;
        launchTime = _launchTime;
        retryCount = _retryCount;
    }

    @Override
    public void operationExecutedSuccess(NetworkOperation op, NetworkOperation.OperationResult ret) {
        ClinicSettings clinicSettings = null;

        if (ret == null || null == (clinicSettings = (ClinicSettings)ret.getResponseContent())) {
            operationExecutedFailed(op, null);
            return;
        }
        // Stores the time the request was sent, not the time it completed, so the next once-a-day
        // check counts from launchTime.
        PreferenceUtils.set(context, "launch_request_key", launchTime);
        owner.saveToFile(clinicSettings);
    }

    @Override
    public void operationExecutedFailed(NetworkOperation op, Exception ex) {
        owner.scheduleRetry(context, retryCount);
    }

}
