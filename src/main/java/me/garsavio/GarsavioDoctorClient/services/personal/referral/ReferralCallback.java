/*
 * Handles the reply to the create-referral request. When the parsed ActionResult has isSuccess,
 * the activity shows a success toast, sets RESULT_OK and finishes. Otherwise the server's errorMsg
 * is shown as a toast and the screen stays open.
 */
package me.garsavio.GarsavioDoctorClient.services.personal.referral;

import android.app.Activity;
import android.content.Context;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.support.clinic.ActionResult;
import me.garsavio.support.network.NetworkOperation;
import me.garsavio.support.network.listener.ErrorToastListener;

class ReferralCallback extends ErrorToastListener {
    final OnlineReferralActivity activity;

    ReferralCallback(OnlineReferralActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void operationExecutedSuccess(NetworkOperation op, NetworkOperation.OperationResult result) {
        // A missing result or body goes to the inherited failure handler with a null exception.
        if (result != null && result.getResponseContent() != null) {

            // The cast holds because CreateReferralOperation prepares an ActionResult as its
            // result object.
            ActionResult r = (ActionResult) result.getResponseContent();

            if (r.isSuccess) {
                this.activity.showToast(this.activity.getString(R.string.online_referral_success));
                this.activity.setResult(Activity.RESULT_OK);
                this.activity.finish();
            } else {
                this.activity.showToast(r.errorMsg);
            }
        } else {
            this.operationExecutedFailed(op, null);
        }
    }
}
