/*
 * Handles the clinic dialog button on the submit screen. It reports the click, dismisses the
 * dialog, and then calls gotoWaitPatientsPaid(true) on the activity.
 */
package me.garsavio.consultation.referral;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import me.garsavio.support.utils.CYClinicDialog;

class ClinicDialogClickListener implements View.OnClickListener {
    final ReferralSubmitActivity activity;
    final CYClinicDialog dialog;

    ClinicDialogClickListener(ReferralSubmitActivity activity, CYClinicDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(final View v) {
        NBSEventTrace.onClickEvent(v);
        dialog.dismiss();
        activity.gotoWaitPatientsPaid(true);
    }
}
