/*
 * Applies a clinic picked in the filter popup to the referral list fragment and reloads the list.
 */
package me.garsavio.consultation.referral;

import me.garsavio.support.common.clinic.ClinicFilterPopup;
import me.garsavio.support.common.clinic.FirstClassClinic;
import me.garsavio.support.common.clinic.SecondClassClinic;

class ReferralClinicSelectListener implements ClinicFilterPopup.ClinicSelectListener {
    final ReferralApplyActivity activity;

    ReferralClinicSelectListener(ReferralApplyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelected(SecondClassClinic item) {
        // An empty clinicNo reloads while keeping the previous clinic number and label.
        if (item.clinicNo.equalsIgnoreCase("")) {
            activity.mListFragment.loadingData(true);
        } else {
            activity.mListFragment.clinicNo = item.clinicNo;
            activity.mClinicName.setText(item.clinicName);
            activity.mListFragment.loadingData(true);
        }
    }

    @Override
    public void onSelectAll(FirstClassClinic item) {
        // Choosing all stores the literal clinicNo "all" and labels it with the first-class item's
        // name before reloading.
        activity.mListFragment.clinicNo = "all";
        activity.mClinicName.setText(item.clinicName);
        activity.mListFragment.loadingData(true);
    }
}
