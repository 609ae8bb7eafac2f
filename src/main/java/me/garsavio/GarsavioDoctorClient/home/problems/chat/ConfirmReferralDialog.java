package me.garsavio.GarsavioDoctorClient.home.problems.chat;

import me.garsavio.support.common.clinic.SecondClassClinic;

/**
 * Confirm dialog bound to the tapped second-class clinic. Confirming sends that clinic's number
 * for the activity's problem.
 */
public class ConfirmReferralDialog extends ReferralDialog {
    final SecondClinicClickListener listener;
    final SecondClassClinic clinic;

    ConfirmReferralDialog(SecondClinicClickListener listener, SecondClassClinic clinic) {
        this.listener = listener;
        this.clinic = clinic;
    }

    @Override
    protected void onConfirm() {
        this.listener.activity.sendReferralRequest(clinic.clinicNo);
    }
}
