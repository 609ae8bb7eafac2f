/*
 * Handles the clinic-info load. A ClinicInfo response fills the five edit fields and sets the
 * review panel. Anything else gets the same toast as a network failure. The panel shows only for a
 * waiting or rejected review, with a title chosen by status and the message from getReviewMessage;
 * every other status hides it.
 */
package me.garsavio.GarsavioDoctorClient.Module.AirClinic;

import android.view.View;
import android.widget.Toast;

import me.garsavio.Common.Network.WebOperation;
import me.garsavio.GarsavioDoctorClient.R;

/**
 * Fills the clinic texts; a waiting or rejected review shows its status and the reviewer's
 * message above the form.
 */
class LoadClinicResponseListener implements WebOperation.OperationCallback {
    private final ModifyClinicInfoActivity mActivity;

    LoadClinicResponseListener(ModifyClinicInfoActivity activity) {
        mActivity = activity;
    }

    @Override
    public void operationExecutedSuccess(WebOperation op, WebOperation.OperationResponse response) {
        Object content = response == null ? null : response.getResponseContent();
        // A null response, or content of another type, is treated as a failed load, so the form is
        // never half filled.
        if (!(content instanceof ModifyClinicInfoActivity.ClinicInfo)) {
            operationExecutedFailed(op, null);
            return;
        }
        ModifyClinicInfoActivity.ClinicInfo info = (ModifyClinicInfoActivity.ClinicInfo) content;
        mActivity.mEditPromotion.setText(info.mPromotion);
        mActivity.mEditClinic.setText(info.mClinic);
        mActivity.mEditEducation.setText(info.mEducation);
        mActivity.mEditAward.setText(info.mAward);
        mActivity.mEditWelcome.setText(info.mWelcome);
        ModifyClinicInfoActivity.ClinicInfo.ReviewStatus status = info.getReviewStatus();
        if (status == ModifyClinicInfoActivity.ClinicInfo.ReviewStatus.REVIEW_STATUS_WAITING
                || status == ModifyClinicInfoActivity.ClinicInfo.ReviewStatus.REVIEW_STATUS_REJECT) {
            mActivity.mStatusLayout.setVisibility(View.VISIBLE);
            // Waiting uses the under-review title and rejection uses the reason label; either way
            // the message below comes from the ClinicInfo.
            mActivity.mReviewStatus.setText(status == ModifyClinicInfoActivity.ClinicInfo.ReviewStatus.REVIEW_STATUS_WAITING
                    ? R.string.third_party_under_review_title : R.string.clinic_resume_reason);
            mActivity.mReviewMessage.setText(info.getReviewMessage(mActivity));
        } else {
            // Hiding here also clears a panel that an earlier load left visible.
            mActivity.mStatusLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void operationExecutedFailed(WebOperation op, Exception exception) {
        Toast.makeText(mActivity, R.string.general_load_list_failed, Toast.LENGTH_SHORT).show();
    }
}
