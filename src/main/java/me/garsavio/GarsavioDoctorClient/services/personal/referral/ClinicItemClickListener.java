/*
 * Handles taps on the right list and reports the chosen clinic through the fragment's select
 * listener. The first-level number always comes from the fragment's current group.
 */
package me.garsavio.GarsavioDoctorClient.services.personal.referral;

import android.view.View;
import android.widget.AdapterView;

import me.garsavio.support.clinic.ClinicSettings;

class ClinicItemClickListener implements AdapterView.OnItemClickListener {
    final TwoLevelClinicFragment fragment;

    ClinicItemClickListener(TwoLevelClinicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ClinicSettings.SecondClassClinic item = (ClinicSettings.SecondClassClinic) this.fragment.mRightAdapter.getItem(position);


        // These are the fallbacks used when the adapter returns null for the row. The second-level
        // number then stays null and the name is the group's own name.
        String clinicName = this.fragment.mCurrentItem.name;
        String secondClinicNo = null;

        if (item != null) {
            secondClinicNo = item.clinicNo;
            clinicName = item.clinicName;
        }

        if (this.fragment.mClinicSelectListener != null) {
            this.fragment.mClinicSelectListener.onSelected(this.fragment.mCurrentItem.clinicNo, secondClinicNo, clinicName);
        }
    }
}
