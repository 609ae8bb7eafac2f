/*
 * Applies a clinic picked from a selection list to the academic review head fragment. It marks the
 * first select text view as selected, shows the clinic name, stores the clinic number as the first
 * keyword and asks the activity to reset its selection with it.
 */
package me.garsavio.doctorgroup.home;

import me.garsavio.support.base.SelectionListener;
import me.garsavio.support.common.clinic.FirstClassClinic;

class ClinicSelectListener implements SelectionListener {
    final AcademicReviewHeadFragment fragment;

    ClinicSelectListener(AcademicReviewHeadFragment academicReviewHeadFragment) {
        this.fragment = academicReviewHeadFragment;
    }

    @Override
    public void onSelected(Object obj) {
        // The cast is unchecked, so a selected object that is not a FirstClassClinic throws
        // ClassCastException.
        applySelectedClinic((FirstClassClinic) obj);
    }

    public void applySelectedClinic(FirstClassClinic firstClassClinic) {
        this.fragment.changeSelectTextviewUI(this.fragment.mSelectTextView1, true);
        this.fragment.mSelectTextView1.setText(firstClassClinic.clinicName);
        this.fragment.mSelectedKeyWord1 = firstClassClinic.clinicNo;
        // Only the first keyword is passed; the second argument is null.
        this.fragment.mActivity.resetSelect(this.fragment.mSelectedKeyWord1, null);
    }
}
