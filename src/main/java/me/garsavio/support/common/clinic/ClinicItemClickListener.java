/*
 * Handles taps on the right list. The tapped second-level clinic is fetched from the right adapter
 * by position, reported through onSelected, and the popup is dismissed. mSelectListener must be
 * set before any tap, since it is called without a null check.
 */
package me.garsavio.support.common.clinic;

import android.view.View;
import android.widget.AdapterView;

class ClinicItemClickListener implements AdapterView.OnItemClickListener {
    final ClinicFilterPopup clinicFilter;

    ClinicItemClickListener(ClinicFilterPopup clinicFilter) {
        this.clinicFilter = clinicFilter;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        SecondClassClinic item = (SecondClassClinic) this.clinicFilter.mRightAdapter.getItem(position);
        this.clinicFilter.mSelectListener.onSelected(item);
        this.clinicFilter.dismiss();
    }
}
