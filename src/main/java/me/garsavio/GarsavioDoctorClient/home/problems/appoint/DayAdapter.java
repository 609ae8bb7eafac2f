/*
 * Feeds the day column of TimeFilterWindow to a list view. It reads the window's days array and
 * mContext on every call, so a change to that array shows on the next bind.
 */
package me.garsavio.GarsavioDoctorClient.home.problems.appoint;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import me.garsavio.GarsavioDoctorClient.R;

class DayAdapter extends BaseAdapter {
    final TimeFilterWindow filter;

    DayAdapter(TimeFilterWindow filter) {
        this.filter = filter;
    }

    @Override
    public int getCount() {
        return filter.days.length;
    }

    @Override
    public Object getItem(int position) {
        return filter.days[position];
    }

    @Override
    public long getItemId(int position) {
        // Ids come from the day label's hash, so two equal labels share an id.
        return filter.days[position].hashCode();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A row is inflated only when no recycled view is offered; its ViewHolder caches the text
        // and tag views so later binds skip findViewById.
        if (convertView == null) {
            TimeFilterWindow.ViewHolder viewHolder = new TimeFilterWindow.ViewHolder();
            convertView = LayoutInflater.from(filter.mContext).inflate(R.layout.cell_time_filter, null);
            viewHolder.mTextView = (TextView) convertView.findViewById(R.id.cell_time_filter_tv);
            viewHolder.mTag = convertView.findViewById(R.id.cell_time_filter_tag);
            convertView.setTag(viewHolder);
        }
        TimeFilterWindow.ViewHolder viewHolder = (TimeFilterWindow.ViewHolder) convertView.getTag();
        // Only the text is rebound here; day rows never touch the tag view's visibility or the row
        // background.
        viewHolder.mTextView.setText(filter.days[position]);
        return convertView;
    }
}
