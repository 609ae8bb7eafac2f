/*
 * Serves both as the save button's click handler and as the callback of the request it sends, so
 * one instance owns the whole save round trip. A click reads the adapter's chosen hours, posts
 * them under inquiry_hour and shows a progress dialog tagged "saving", which both callbacks
 * dismiss.
 */
package me.garsavio.GarsavioDoctorClient.Module.AirClinic;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.support.network.NetworkOperation;
import me.garsavio.support.network.request.FormRequest;

/**
 * Saves the chosen phone hours (the same commit as services.phone.ClinicPhoneTimeSettingActivity's);
 * at least one half-hour must be chosen. A saved setting closes the screen.
 */
class SaveClickListener implements View.OnClickListener, NetworkOperation.OperationCallback {
    private final PhoneAskTimeSettingActivity mActivity;

    SaveClickListener(PhoneAskTimeSettingActivity activity) {
        mActivity = activity;
    }

    @Override
    public void onClick(View v) {
        String hours = mActivity.mAdapter.getInquiryHour();
        // An empty string means no slot is checked on any day, so no request is sent.
        if (TextUtils.isEmpty(hours)) {
            mActivity.showToast(R.string.save_at_least_one);
            return;
        }
        mActivity.showDialog(R.string.submitting, "saving");
        new FormRequest("/api/clinic/doctor/", new String[]{"inquiry_hour", hours}, this).sendOperation(mActivity.getScheduler());
    }

    @Override
    public void operationExecutedSuccess(NetworkOperation op, NetworkOperation.OperationResult result) {
        mActivity.dismissDialog("saving");
        Object content = result == null ? null : result.getResponseContent();
        // Only a ParsedResult with succ set counts as saved; a missing or different response falls
        // through to the failure toast.
        if (content instanceof FormRequest.ParsedResult && ((FormRequest.ParsedResult) content).succ) {
            mActivity.showToast(R.string.service_set_success);
            // The result is set before finish, so the calling screen receives RESULT_OK.
            mActivity.setResult(Activity.RESULT_OK);
            mActivity.finish();
            return;
        }
        mActivity.showToast(R.string.service_set_fail);
    }

    @Override
    public void operationExecutedFailed(NetworkOperation op, Exception exception) {
        mActivity.dismissDialog("saving");
        mActivity.showToast(R.string.default_network_error);
    }
}
