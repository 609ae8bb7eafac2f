/*
 * When the department popup closes, calls the fragment's selectFilter with the department label
 * and false.
 */
package me.garsavio.GarsavioDoctorClient.home.problems.appoint;

import android.widget.PopupWindow;

class DepartmentDismissListener
        implements PopupWindow.OnDismissListener {
    final FindExpertHeaderFragment fragment;

    DepartmentDismissListener(FindExpertHeaderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss() {
        this.fragment.selectFilter(this.fragment.mDepartmentTv, false);
    }
}
