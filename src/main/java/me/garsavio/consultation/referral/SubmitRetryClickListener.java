/*
 * Calls ReferralSubmitActivity.cancelRetry for every which value except 1; with 1 nothing happens.
 */
package me.garsavio.consultation.referral;

import android.content.DialogInterface;

class SubmitRetryClickListener implements DialogInterface.OnClickListener {
    final ReferralSubmitActivity activity;

    SubmitRetryClickListener(ReferralSubmitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        if (which != 1) {
            ReferralSubmitActivity.cancelRetry(activity);
        }
    }
}
