/*
 * Answers the submit confirmation dialog. A which value of 0 calls submit; any other value
 * re-enables the submit button and clears isCancelDialogAdded, so the dialog can be added again.
 */
package me.garsavio.consultation.referral;

import android.content.DialogInterface;

class SubmitDialogClickListener implements DialogInterface.OnClickListener {
    final ReferralSubmitActivity activity;

    SubmitDialogClickListener(ReferralSubmitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        if (which == 0) {
            activity.submit();
        } else {
            activity.mSubmitButton.setEnabled(true);
            activity.isCancelDialogAdded = false;
        }
    }
}
