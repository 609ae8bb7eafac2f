/*
 * Handles taps on the left list of first-level clinic groups. Row 0 is the added "all clinics" row
 * and reports a choice with null clinic numbers at once. Any other row becomes the fragment's
 * current group.
 */
package me.garsavio.GarsavioDoctorClient.services.personal.referral;

import android.view.View;
import android.widget.AdapterView;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.support.clinic.ClinicSettings;

class ClinicGroupClickListener implements AdapterView.OnItemClickListener {
    final TwoLevelClinicFragment fragment;

    ClinicGroupClickListener(TwoLevelClinicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // 第一项为全部科室
        if (position == 0) {
            if (this.fragment.mClinicSelectListener != null) {
                this.fragment.mClinicSelectListener.onSelected(null, null, this.fragment.getString(R.string.all_clinic));
            }
        } else {
            // Adapter row n maps to group n-1, so row 0 is never looked up here.
            this.fragment.mCurrentItem = (ClinicSettings.ClinicEntry) this.fragment.mLeftAdapter.getItem(position);
            // Both adapters are redrawn against the new current group, which moves the white
            // highlight in the left list.
            this.fragment.mRightAdapter.notifyDataSetChanged();
            this.fragment.mLeftAdapter.notifyDataSetChanged();
        }
    }
}
