/*
 * Handles taps on the left list by making the tapped first-level clinic current. Tapping the
 * synthetic 全部科室 entry reports onSelectAll and dismisses the popup. In every case it then scrolls
 * the left list to the tapped item, redraws both lists, and calls the onFirstClassClicked hook.
 */
package me.garsavio.support.common.clinic;

import android.view.View;
import android.widget.AdapterView;

class FirstClassClickListener implements AdapterView.OnItemClickListener {
    final ClinicFilterPopup clinicFilter;

    FirstClassClickListener(ClinicFilterPopup clinicFilter) {
        this.clinicFilter = clinicFilter;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions match mClinicItems, because the left adapter serves that same list.
        this.clinicFilter.mCurrentItem = this.clinicFilter.mClinicItems.get(position);
        // As with the right list, mSelectListener must already be set when this branch runs.
        if ("全部科室".equals(this.clinicFilter.mCurrentItem.clinicName)) {
            this.clinicFilter.mSelectListener.onSelectAll(this.clinicFilter.mCurrentItem);
            this.clinicFilter.dismiss();
        }

        this.clinicFilter.mLeftListView.setSelection(position);
        this.clinicFilter.mRightAdapter.notifyDataSetChanged();
        this.clinicFilter.mLeftAdapter.notifyDataSetChanged();
        this.clinicFilter.onFirstClassClicked(this.clinicFilter.mCurrentItem);
    }
}
