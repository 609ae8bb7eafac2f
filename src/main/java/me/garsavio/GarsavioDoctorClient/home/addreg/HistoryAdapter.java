/*
 * List adapter that shows each element of a list as one text row. Recycled rows are reused through
 * a HistoryItemHolder kept in the row's tag.
 */
package me.garsavio.GarsavioDoctorClient.home.addreg;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import me.garsavio.GarsavioDoctorClient.R;

class HistoryAdapter extends BaseAdapter {
    final AddRegHistoryActivity activity;
    /**
     * getView casts each element to CharSequence, so every element must be one.
     */
    final ArrayList items;

    HistoryAdapter(AddRegHistoryActivity activity, ArrayList items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0; HistoryItemClickListener looks entries up by position instead.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AddRegHistoryActivity.HistoryItemHolder holder;
        // A new row is inflated and its text view looked up once. Later calls with a recycled row
        // reuse the holder from its tag instead of calling findViewById again.
        if (convertView == null) {
            // HistoryItemHolder is an inner class of the activity, so it is created through the
            // activity instance.
            holder = this.activity.new HistoryItemHolder();
            convertView = LayoutInflater.from(activity).inflate(R.layout.view_add_reg_history, null);
            holder.titleView = (TextView)convertView.findViewById(R.id.add_reg_history_text);
            convertView.setTag(holder);
        } else {
            holder = (AddRegHistoryActivity.HistoryItemHolder) convertView.getTag();
        }
        holder.titleView.setText((CharSequence) this.items.get(position));
        return convertView;
    }
}
