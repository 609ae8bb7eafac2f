/*
 * Turns a right-list click into a selection report. The first-class number comes from
 * mCurrentItem, and the second-class number and name come from the clicked row. The placeholder
 * row reports a null second number and the parent clinic's name instead.
 */
package me.garsavio.GarsavioDoctorClient.home.arbitrate.referralutil;

import android.view.View;
import android.widget.AdapterView;

import me.garsavio.support.clinic.ClinicSettings.SecondClassClinic;

class RightClinicClickListener implements AdapterView.OnItemClickListener
{
    RightClinicClickListener(ArbitrateReferralFragment outer)
    {
        this.fragment = outer;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        SecondClassClinic s = (SecondClassClinic)fragment.mRightAdapter.getItem(position);
        String secondClassClinicNo = null;
        // The parent's name is the default and stands when the clicked row is the placeholder.
        String clinicName = fragment.mCurrentItem.name;

        if (s != null)
        {
            secondClassClinicNo = s.clinicNo;
            clinicName = s.clinicName;
        }

        // With no listener attached, the click is ignored.
        if (fragment.mClinicSelectListener != null)
        {
            fragment.mClinicSelectListener.onSelected(fragment.mCurrentItem.clinicNo,
                    secondClassClinicNo, clinicName);
        }
    }

    final ArbitrateReferralFragment fragment;
}
