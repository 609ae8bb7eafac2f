/*
 * Handles taps in the right list of second-class clinics. It reads the tapped clinic from the
 * right adapter and closes any earlier confirm dialog. It then shows a new ConfirmReferralDialog
 * for that clinic.
 */
package me.garsavio.GarsavioDoctorClient.home.problems.chat;

import android.view.View;
import android.widget.AdapterView;

import me.garsavio.support.common.clinic.SecondClassClinic;

class SecondClinicClickListener implements AdapterView.OnItemClickListener {

    final ReferralActivity activity;

    SecondClinicClickListener(ReferralActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int index, long id) {
        SecondClassClinic clinic = (SecondClassClinic)activity.mRightAdapter.getItem(index);

        // Dismissing by tag first ensures at most one confirm dialog is open at a time.
        activity.dismissDialog(ReferralActivity.TAG_CONFIRM_DIALOG);

        ReferralDialog confirmDialog = new ConfirmReferralDialog(this, clinic);
        // The name is set before show; the dialog's onCreate sets it again from its arguments.
        confirmDialog.setClinicName(clinic.clinicName);
        confirmDialog.show(activity.getSupportFragmentManager(), ReferralActivity.TAG_CONFIRM_DIALOG);
    }
}
