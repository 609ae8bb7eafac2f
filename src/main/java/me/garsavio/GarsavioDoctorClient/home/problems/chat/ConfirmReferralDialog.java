/*
 * Dialog that asks the user to confirm a referral to one second-class clinic. The clinic is stored
 * in the fragment arguments, and onCreate reads it back from there. That lets a dialog rebuilt by
 * the framework through the no-argument constructor recover it. On confirm, the clinic number goes
 * to the hosting ReferralActivity, which sends the change-clinic request.
 */
package me.garsavio.GarsavioDoctorClient.home.problems.chat;

import android.os.Bundle;

import me.garsavio.support.common.clinic.SecondClassClinic;

public class ConfirmReferralDialog extends ReferralDialog {
    final SecondClinicClickListener listener;
    SecondClassClinic clinic;

    /**
     * Used by the framework when it re-creates the dialog; the clinic comes back from the arguments.
     */
    public ConfirmReferralDialog() {
        this(null, null);
    }

    ConfirmReferralDialog(SecondClinicClickListener listener, SecondClassClinic clinic) {
        this.listener = listener;
        this.clinic = clinic;
        // Only the clinic is put into the arguments under the "clinic" key. This is the bundle
        // that onCreate later reads.
        Bundle args = new Bundle();
        args.putSerializable("clinic", clinic);
        setArguments(args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The field is reset from the arguments rather than kept from the constructor, so a fresh
        // instance and a re-created one both take the same path.
        clinic = (SecondClassClinic) getArguments().getSerializable("clinic");
        setClinicName(clinic.clinicName);
    }

    /**
     * Requires the host activity to be a ReferralActivity; any other host makes this cast throw
     * ClassCastException.
     */
    @Override
    protected void onConfirm() {
        ((ReferralActivity) getActivity()).sendReferralRequest(clinic.clinicNo);
    }
}
