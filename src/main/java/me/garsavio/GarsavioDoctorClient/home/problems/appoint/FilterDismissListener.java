/*
 * When the filter popup closes, this resets the clinic filter control's selected look by calling
 * selectFilter with mClinicTv and false.
 */
package me.garsavio.GarsavioDoctorClient.home.problems.appoint;

import android.widget.PopupWindow;

class FilterDismissListener implements PopupWindow.OnDismissListener {

    final FindExpertHeaderFragment fragment;

    FilterDismissListener(FindExpertHeaderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss() {
        fragment.selectFilter(fragment.mClinicTv, false);
    }
}
