/*
 * Dialog button handler that calls retreatProblem on the referral bar for any which value, since
 * which is not checked.
 */
package me.garsavio.qa.fragment;

import android.content.DialogInterface;

class ReferralRetreatDialogListener implements DialogInterface.OnClickListener {
    final ReferralBarFragment fragment;

    ReferralRetreatDialogListener(ReferralBarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.retreatProblem();
    }
}
