/*
 * Feeds a list view with the sub clinics of the fragment's current clinic. It reads
 * fragment.mCurrentItem on every call instead of keeping its own copy, so after the fragment
 * changes that item, the next query shows the new item's rows. Row 0 stands for all sub clinics of
 * the item and maps to no object. Row n shows the sub clinic at index n - 1. Rows are recycled
 * through a view holder kept in each view's tag.
 */
package me.garsavio.GarsavioDoctorClient.services.personal.referral;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.support.clinic.ClinicSettings.SecondClassClinic;

class SecondClassClinicAdapter extends BaseAdapter
{
    final TwoLevelClinicFragment fragment;

    SecondClassClinicAdapter(TwoLevelClinicFragment clinicFragment)
    {
        super();
        fragment = clinicFragment;
    }

    // Position 0 is the "all sub clinics" entry, so one more than the sub clinics.
    @Override
    public int getCount()
    {
        // There are zero rows when there is no current item or it has no sub clinic list. An empty
        // list still gives one row, the all entry.
        int i = 0;
        if (fragment.mCurrentItem != null && fragment.mCurrentItem.secondClassClinicItems != null)
        {
            i = fragment.mCurrentItem.secondClassClinicItems.size() + 1;
        }
        return i;
    }

    @Override
    public Object getItem(int position)
    {
        Object item;
        // Example: with three sub clinics, position 2 returns the item at index 1. Position 0 and
        // a missing list both return null.
        if (position == 0 || fragment.mCurrentItem == null || fragment.mCurrentItem.secondClassClinicItems == null)
        {
            item = null;
        }
        else
        {
            item = (SecondClassClinic)fragment.mCurrentItem.secondClassClinicItems.get(position - 1);
        }
        return item;
    }

    @Override
    public long getItemId(int position)
    {
        long id = 0;
        SecondClassClinic secondclassclinic = (SecondClassClinic)getItem(position);
        if (secondclassclinic != null)
        {
            // The all row gets id 0. Other rows use the hash of clinicNo, so two sub clinics with
            // equal numbers share an id.
            id = secondclassclinic.clinicNo.hashCode();
        }
        return id;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewgroup)
    {
        TwoLevelClinicFragment.ClinicViewHolder clinicviewholder;
        if (view == null)
        {
            view = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.cell_second_class_clinic, viewgroup, false);
            clinicviewholder = new TwoLevelClinicFragment.ClinicViewHolder();
            clinicviewholder.textView = (TextView)view.findViewById(R.id.second_class_clinic_textview);
            view.setTag(clinicviewholder);
        } else
        {
            // A recycled view already carries the holder that the branch above stored in its tag.
            clinicviewholder = (TwoLevelClinicFragment.ClinicViewHolder)view.getTag();
        }
        view.setBackgroundResource(android.R.color.white);
        SecondClassClinic secondclassclinic = (SecondClassClinic)getItem(position);
        if (secondclassclinic != null)
        {
            clinicviewholder.textView.setText(secondclassclinic.clinicName);
        } else
        {
            // A null item here means position 0, which is titled with the current clinic's name
            // through the all_sub_clinic format string.
            clinicviewholder.textView.setText(fragment.getString(R.string.all_sub_clinic,
                fragment.mCurrentItem.name));
        }
        return view;
    }
}
