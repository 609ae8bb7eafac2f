/*
 * Applies a clinic picked in the clinic filter popup to the search header. It marks the first
 * filter label active, shows the clinic name, saves the current search text, stores the clinic
 * number as the first filter key and asks the activity to reload. A sub-clinic and a whole
 * top-level clinic are handled the same way.
 */
package me.garsavio.doctorgroup;

import me.garsavio.support.common.clinic.ClinicFilterPopup;
import me.garsavio.support.common.clinic.FirstClassClinic;
import me.garsavio.support.common.clinic.SecondClassClinic;

class ClinicChosenListener implements ClinicFilterPopup.ClinicSelectListener {

    final GroupSearchHeaderFragment fragment;

    ClinicChosenListener(GroupSearchHeaderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSelected(SecondClassClinic clinic) {
        fragment.changeSelectTextviewUI(fragment.mSelectTextView1, true);
        fragment.mSelectTextView1.setText(clinic.clinicName);
        fragment.mSearchKeyWord = fragment.getSearchKeyWord();
        fragment.mSelectedKeyWord1 = clinic.clinicNo;
        // The second key is passed on unchanged, so a district chosen earlier stays in effect
        // alongside the new clinic.
        fragment.mActivity.resetSelect(fragment.mSelectedKeyWord1, fragment.mSelectedKeyWord2);
    }

    @Override
    public void onSelectAll(FirstClassClinic clinic) {
        fragment.changeSelectTextviewUI(fragment.mSelectTextView1, true);
        fragment.mSelectTextView1.setText(clinic.clinicName);
        fragment.mSearchKeyWord = fragment.getSearchKeyWord();
        fragment.mSelectedKeyWord1 = clinic.clinicNo;
        fragment.mActivity.resetSelect(fragment.mSelectedKeyWord1, fragment.mSelectedKeyWord2);
    }
}
