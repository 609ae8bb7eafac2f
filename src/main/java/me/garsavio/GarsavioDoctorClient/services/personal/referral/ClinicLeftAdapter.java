/*
 * Adapter for the left list. It shows one added "all clinics" row followed by each entry of the
 * fragment's mClinicItems. Rows keep a view holder in the view's tag. The row whose clinic number
 * matches the fragment's current item is drawn white, and every other row, including the
 * all-clinics row, is drawn gray.
 */
package me.garsavio.GarsavioDoctorClient.services.personal.referral;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.support.clinic.ClinicSettings;
import me.garsavio.support.widget.image.WebImageView;

class ClinicLeftAdapter extends BaseAdapter {
    final TwoLevelClinicFragment fragment;

    ClinicLeftAdapter(TwoLevelClinicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getCount() {
        // The count is one more than the list size because of the leading row. For example, 5
        // groups give 6 rows, and a null list gives only the all-clinics row.
        return this.fragment.mClinicItems == null ? 1 : this.fragment.mClinicItems.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        // Row 0 and a null list both yield null, and callers read null as the all-clinics row. Row
        // n yields list index n-1.
        ClinicSettings.ClinicEntry entry = (position == 0 || fragment.mClinicItems == null) ?
                null : (ClinicSettings.ClinicEntry) fragment.mClinicItems.get(position - 1);
        return entry;
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so nothing may rely on item ids from this adapter.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only a freshly inflated row gets a holder. A recycled row already carries the holder set
        // here, which the cast below depends on.
        if (convertView == null) {
            convertView = LayoutInflater.from(this.fragment.getActivity()).inflate(R.layout.cell_first_class_clinic, parent, false);
            TwoLevelClinicFragment.ClinicViewHolder holder = new TwoLevelClinicFragment.ClinicViewHolder();
            holder.textView = (TextView) convertView.findViewById(R.id.first_class_clinic_textview);
            holder.icon = (WebImageView) convertView.findViewById(R.id.first_class_clinic_imageview);
            convertView.setTag(holder);
        }

        TwoLevelClinicFragment.ClinicViewHolder holder = (TwoLevelClinicFragment.ClinicViewHolder) convertView.getTag();
        ClinicSettings.ClinicEntry entry = (ClinicSettings.ClinicEntry) this.getItem(position);

        if (entry == null) {
            holder.textView.setText(this.fragment.getString(R.string.all_clinic));
            convertView.setBackgroundResource(R.color.gray_a17);
        } else {
            holder.icon.setImageURL(entry.icon, this.fragment.getContext());
            holder.textView.setText(entry.name);
            // This requires mCurrentItem to be set, which initListView does before it creates this
            // adapter, and it requires a non-null clinicNo on each entry.
            if (entry.clinicNo.equals(this.fragment.mCurrentItem.clinicNo)) {
                convertView.setBackgroundResource(android.R.color.white);
            } else {
                convertView.setBackgroundResource(R.color.gray_a17);
            }
        }

        return convertView;
    }
}
