/*
 * Backs the right list with mCurrentItem's secondClassClinicItems, read live. An empty list
 * produces one placeholder row whose item is null, labelled with the parent's name. A null current
 * item or null list produces no rows. getCount and getItem must treat these cases the same way,
 * because getView and the click listener both rely on getItem returning null only for the
 * placeholder.
 */
package me.garsavio.GarsavioDoctorClient.home.arbitrate.referralutil;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.support.clinic.ClinicSettings.SecondClassClinic;

class SecondClassClinicAdapter extends BaseAdapter
{
    SecondClassClinicAdapter(ArbitrateReferralFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public int getCount()
    {
        // An empty sub-clinic list still shows a single "all" row
        if (fragment.mCurrentItem != null &&
                fragment.mCurrentItem.secondClassClinicItems != null &&
                fragment.mCurrentItem.secondClassClinicItems.isEmpty())
            return 1;
        else if (fragment.mCurrentItem != null &&
                fragment.mCurrentItem.secondClassClinicItems != null)
            return fragment.mCurrentItem.secondClassClinicItems.size();
        else return 0;
    }

    @Override
    public Object getItem(int position)
    {
        // With an empty list, position 0 is the placeholder and returns null; with three items,
        // positions 0 to 2 map straight to the list.
        if (fragment.mCurrentItem != null &&
                fragment.mCurrentItem.secondClassClinicItems != null &&
                fragment.mCurrentItem.secondClassClinicItems.isEmpty() &&
                position == 0) return null;
        else if (fragment.mCurrentItem != null &&
                fragment.mCurrentItem.secondClassClinicItems != null)
            return fragment.mCurrentItem.secondClassClinicItems.get(position);
        else return null;
    }

    @Override
    public long getItemId(int position)
    {
        SecondClassClinic tmp = (SecondClassClinic)getItem(position);
        // The placeholder row gets id 0; real rows use the hash of their clinic number.
        return tmp != null ? tmp.clinicNo.hashCode() : 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ArbitrateReferralFragment.ViewHolder holder = null;

        if (null == convertView)
        {
            // No icon view is looked up here, so holder.icon stays null for these rows.
            convertView = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.cell_second_class_clinic, viewGroup, false);
            holder = new ArbitrateReferralFragment.ViewHolder();

            holder.textView = (TextView) convertView.findViewById(R.id.second_class_clinic_textview);
            convertView.setTag(holder);
        }
        else
        {
            holder = (ArbitrateReferralFragment.ViewHolder) convertView.getTag();
        }

        // Every row is white, and the background is reset because recycled views may carry another
        // colour.
        convertView.setBackgroundResource(android.R.color.white);
        SecondClassClinic tmp = (SecondClassClinic)getItem(position);

        if(tmp != null)
        {
            holder.textView.setText(tmp.clinicName);
        }
        else
        {
            // The placeholder's text is a string resource formatted with the current parent
            // clinic's name.
            holder.textView.setText(fragment.getString(R.string.all_sub_clinic, fragment.mCurrentItem.name));
        }

        return convertView;
    }

    final ArbitrateReferralFragment fragment;
}
