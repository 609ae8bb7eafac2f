/*
 * Handles the result of the referral submit request. A success opens ReferralResultActivity and
 * closes the submit screen. A refusal either asks for confirmation or shows the server's message.
 * A missing result goes through operationExecutedFailed, which re-enables the submit button.
 */
package me.garsavio.consultation.referral;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.support.base.EventTracker;
import me.garsavio.support.network.NetworkOperation;

class SubmitResponseListener implements NetworkOperation.OperationCallback {
    final ReferralSubmitActivity activity;

    SubmitResponseListener(ReferralSubmitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void operationExecutedSuccess(NetworkOperation op, NetworkOperation.OperationResult result) {
        if (result == null || result.getResponseContent() == null) {
            operationExecutedFailed(op, null);
            return;
        }
        ReferralSubmitActivity.ReferralAddResponse response = (ReferralSubmitActivity.ReferralAddResponse) result.getResponseContent();
        if (response != null) {
            if (response.mSuccess) {
                EventTracker.getInstance(activity).addEvent("会诊申请_提交入口CLICK");
                // The referral id is passed as a string under ARG_ID, with is_show false and
                // is_back_home true.
                NV.o(activity, ReferralResultActivity.class,
                        "ARG_ID", "" + response.mReferralID, "is_show", false, "is_back_home", true);
                activity.finish();
            } else {
                // An mReferralID of -1 opens the confirm dialog with mDoctorDetail's price and
                // leaves the button disabled. Any other refusal shows mErrorMsg and re-enables the
                // button.
                if (response.mReferralID == -1) {
                    activity.showConfirmDialog(activity.mDoctorDetail.mPrice);
                } else {
                    activity.showToast(response.mErrorMsg);
                    activity.mSubmitButton.setEnabled(true);
                }
            }
        } else {
            operationExecutedFailed(op, null);
        }
    }

    @Override
    public void operationExecutedFailed(NetworkOperation op, Exception exception) {
        activity.mSubmitButton.setEnabled(true);
        if (exception != null) {
            exception.printStackTrace();
        }
    }
}
