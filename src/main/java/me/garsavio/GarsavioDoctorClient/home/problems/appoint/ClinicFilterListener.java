/*
 * Applies a clinic picked in the popup: shows it in the fragment's clinic label and resets the
 * activity's district to it. Picking the "offline_clinic_filter_clinic" entry passes "" to
 * resetDistrict instead.
 */
package me.garsavio.GarsavioDoctorClient.home.problems.appoint;

import me.garsavio.GarsavioDoctorClient.R;

class ClinicFilterListener
        implements SelectPopupWindow.OnSelectListener {
    final FindExpertHeaderFragment fragment;

    ClinicFilterListener(FindExpertHeaderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSelected(String clinic) {
        this.fragment.mClinicTv.setText(clinic);
        if (this.fragment.getString(R.string.offline_clinic_filter_clinic).equals(clinic)) {
            this.fragment.mActivity.resetDistrict("");
            return;
        }
        this.fragment.mActivity.resetDistrict(clinic);
    }
}
