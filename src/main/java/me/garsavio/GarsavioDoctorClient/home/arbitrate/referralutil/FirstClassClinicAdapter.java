/*
 * Feeds the left list from the fragment's mClinicItems, reading them live on every call, so
 * refreshing the adapter shows new data. Rows are recycled, with a ViewHolder kept in each view's
 * tag. The row whose clinicNo matches mCurrentItem gets a white background, and every other row
 * gets gray, which marks the selection.
 */
package me.garsavio.GarsavioDoctorClient.home.arbitrate.referralutil;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.support.clinic.ClinicSettings.ClinicEntry;
import me.garsavio.support.widget.image.WebImageView;

class FirstClassClinicAdapter extends BaseAdapter
{
    FirstClassClinicAdapter(ArbitrateReferralFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public int getCount()
    {
        // Zero rows until clinic data has loaded.
        return fragment.mClinicItems == null ? 0 : fragment.mClinicItems.size();
    }

    @Override
    public Object getItem(int position)
    {
        return fragment.mClinicItems == null ? null : fragment.mClinicItems.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup)
    {
        ArbitrateReferralFragment.ViewHolder holder = null;

        if (null == convertView)
        {
            // The parent is passed only for layout parameters; the ListView attaches the row
            // itself.
            convertView = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.cell_first_class_clinic, viewGroup, false);
            holder = new ArbitrateReferralFragment.ViewHolder();

            holder.textView = (TextView) convertView.findViewById(R.id.first_class_clinic_textview);
            holder.icon = (WebImageView)convertView.findViewById(R.id.first_class_clinic_imageview);
            // Storing the holder in the tag lets recycled rows skip findViewById.
            convertView.setTag(holder);
        }
        else
        {
            holder = (ArbitrateReferralFragment.ViewHolder) convertView.getTag();
        }

        ClinicEntry data = (ClinicEntry) getItem(position);

        // A null item gets the "all clinic" text and a gray background.
        if (data == null)
        {
            holder.textView.setText(fragment.getString(R.string.all_clinic));
            convertView.setBackgroundResource(R.color.gray_a17);
        }
        else
        {
            holder.icon.setImageURL(data.icon, fragment.getContext());
            holder.textView.setText(data.name);

            // The background is set in both branches because a recycled row keeps its previous
            // colour. This comparison needs a non-null mCurrentItem, which initListView sets
            // before the adapter is created.
            if (data.clinicNo.equals(fragment.mCurrentItem.clinicNo))
            {
                convertView.setBackgroundResource(android.R.color.white);
            }
            else
            {
                convertView.setBackgroundResource(R.color.gray_a17);
            }
        }

        return convertView;
    }

    @Override
    public long getItemId(int position) {
        // The row id is simply the position.
        return position;
    }

    final ArbitrateReferralFragment fragment;
}
