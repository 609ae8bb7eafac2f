/*
 * Callback for the clinic-list request that the fragment sends when no list is stored locally. On
 * success it stores the returned settings, builds the fragment's clinic list, fills both lists and
 * dismisses the progress dialog. A missing response or an unusable list takes the failure path,
 * which shows a toast and finishes the activity one second later.
 */
package me.garsavio.GarsavioDoctorClient.services.personal.referral;

import android.os.Handler;
import android.os.Looper;

import me.garsavio.G7Annotation.Dialog.ProgressDialogFragment;
import me.garsavio.support.clinic.ClinicSettings;
import me.garsavio.support.network.NetworkOperation;
import me.garsavio.support.utils.DoctorLaunchRequest;

class ReferralOperationCallback implements NetworkOperation.OperationCallback {
    final TwoLevelClinicFragment fragment;
    final ProgressDialogFragment progressDialog;

    ReferralOperationCallback(TwoLevelClinicFragment fragment, ProgressDialogFragment progressDialog) {
        this.fragment = fragment;
        this.progressDialog = progressDialog;
    }

    @Override
    public void operationExecutedSuccess(NetworkOperation op, NetworkOperation.OperationResult result) {
        if (result != null && result.getResponseContent() != null) {
            ClinicSettings returnedSettings = (ClinicSettings) result.getResponseContent();
            // The settings are stored first, so a later getDepartmentInfo finds them locally
            // without a request.
            new DoctorLaunchRequest().setLocalData(returnedSettings);
            this.fragment.mClinicItems = this.fragment.processClinicList(returnedSettings.clinicList, returnedSettings.secondClassClinicItems);
            // The list is null when the response lacks either the groups or the subclinics.
            if (this.fragment.mClinicItems == null) {
                this.operationExecutedFailed(op, null);
                return;
            }
            // initListView needs mClinicItems to be set and non-empty, which the lines above
            // establish.
            this.fragment.initListView();
            this.progressDialog.dismiss();
        } else {
            this.operationExecutedFailed(op, null);
        }
    }

    @Override
    public void operationExecutedFailed(NetworkOperation op, Exception e) {
        this.fragment.showToast("获取科室列表信息失败");

        // The finish is posted on the main looper with a delay of 1000 ms, so the toast appears
        // before the screen closes.
        new Handler(Looper.getMainLooper()).postDelayed(new FinishActivityRunnable(this), 1000);
    }
}
