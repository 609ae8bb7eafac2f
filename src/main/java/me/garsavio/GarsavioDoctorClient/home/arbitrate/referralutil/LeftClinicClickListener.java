/*
 * On a left-list click, makes the clicked first-class clinic current and refreshes both lists, so
 * the right list shows its sub-clinics and the left list moves the highlight.
 */
package me.garsavio.GarsavioDoctorClient.home.arbitrate.referralutil;

import android.view.View;
import android.widget.AdapterView;

import me.garsavio.support.clinic.ClinicSettings.ClinicEntry;

class LeftClinicClickListener implements AdapterView.OnItemClickListener
{
    LeftClinicClickListener(ArbitrateReferralFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // 记录选中的一级科室
        fragment.mCurrentItem = (ClinicEntry)fragment.mLeftAdapter.getItem(position);
        // 重新加载二级列表
        fragment.mRightAdapter.notifyDataSetChanged();
        // 重新加载一级列表
        fragment.mLeftAdapter.notifyDataSetChanged();
    }

    final ArbitrateReferralFragment fragment;
}
