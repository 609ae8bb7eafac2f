/*
 * When the academic review head fragment's popup is dismissed, this calls changeSelectTextviewUI
 * with false on the first select text view.
 */
package me.garsavio.doctorgroup.home;

import android.widget.PopupWindow;

class ReviewHeadPopupDismissListener implements PopupWindow.OnDismissListener {
    final AcademicReviewHeadFragment fragment;

    ReviewHeadPopupDismissListener(AcademicReviewHeadFragment academicReviewHeadFragment) {
        this.fragment = academicReviewHeadFragment;
    }

    @Override
    public void onDismiss() {
        this.fragment.changeSelectTextviewUI(this.fragment.mSelectTextView1, false);
    }
}
