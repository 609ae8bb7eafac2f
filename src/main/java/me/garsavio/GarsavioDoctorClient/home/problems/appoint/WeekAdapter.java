/*
 * Feeds the week column of TimeFilterWindow to a list view, reading the window's weeks array,
 * mContext and mLeftSelect on each call. It marks the last two entries with a tag, paints the row
 * at mLeftSelect white and paints the rest gray.
 */
package me.garsavio.GarsavioDoctorClient.home.problems.appoint;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import me.garsavio.GarsavioDoctorClient.R;

class WeekAdapter extends BaseAdapter {
    final TimeFilterWindow filter;

    WeekAdapter(TimeFilterWindow filter) {
        this.filter = filter;
    }

    @Override
    public int getCount() {
        return filter.weeks.length;
    }

    @Override
    public Object getItem(int position) {
        return filter.weeks[position];
    }

    @Override
    public long getItemId(int position) {
        // The id is the label's hash, so duplicate labels share an id.
        return filter.weeks[position].hashCode();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            TimeFilterWindow.ViewHolder viewHolder = new TimeFilterWindow.ViewHolder();
            convertView = LayoutInflater.from(filter.mContext).inflate(R.layout.cell_time_filter, null);
            viewHolder.mTextView = (TextView) convertView.findViewById(R.id.cell_time_filter_tv);
            viewHolder.mTag = convertView.findViewById(R.id.cell_time_filter_tag);
            convertView.setTag(viewHolder);
        }
        TimeFilterWindow.ViewHolder viewHolder = (TimeFilterWindow.ViewHolder) convertView.getTag();
        viewHolder.mTextView.setText(filter.weeks[position]);
        // the last two entries carry a tag marker
        if (position == filter.weeks.length - 1
                || position == filter.weeks.length - 2) {
            // With 9 entries the tag shows at positions 7 and 8; with a single entry only position
            // 0 qualifies. Setting GONE in the else branch clears a tag left on a recycled view.
            viewHolder.mTag.setVisibility(View.VISIBLE);
        } else {
            viewHolder.mTag.setVisibility(View.GONE);
        }
        // Both colours are set explicitly because recycled rows keep their last background; the
        // row at mLeftSelect is white and every other row is filter_bkg_gray.
        if (filter.mLeftSelect == position) {
            convertView.setBackgroundColor(filter.mContext.getResources().getColor(
                    android.R.color.white));
        } else {
            convertView.setBackgroundColor(filter.mContext.getResources().getColor(
                    R.color.filter_bkg_gray));
        }
        return convertView;
    }
}
