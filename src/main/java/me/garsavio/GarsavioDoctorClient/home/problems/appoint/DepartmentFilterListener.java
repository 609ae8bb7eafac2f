/*
 * Shows the chosen department in the fragment's label and passes it to the activity's
 * resetDepartment. If the choice equals the "offline_clinic_filter_department" string, "" is
 * passed instead.
 */
package me.garsavio.GarsavioDoctorClient.home.problems.appoint;

import me.garsavio.GarsavioDoctorClient.R;

class DepartmentFilterListener
        implements SelectPopupWindow.OnSelectListener {
    final FindExpertHeaderFragment fragment;

    DepartmentFilterListener(FindExpertHeaderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSelected(String department) {
        this.fragment.mDepartmentTv.setText(department);
        if (this.fragment.getString(R.string.offline_clinic_filter_department).equals(department)) {
            this.fragment.mActivity.resetDepartment("");
            return;
        }
        this.fragment.mActivity.resetDepartment(department);
    }
}
