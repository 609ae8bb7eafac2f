/*
 * When the time popup closes, calls the fragment's selectFilter with the time label and false.
 */
package me.garsavio.GarsavioDoctorClient.home.problems.appoint;

import android.widget.PopupWindow;

class TimeDismissListener
        implements PopupWindow.OnDismissListener {
    final FindExpertHeaderFragment fragment;

    TimeDismissListener(FindExpertHeaderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss() {
        this.fragment.selectFilter(this.fragment.mTimeTv, false);
    }
}
