/*
 * List adapter that shows a fixed array of strings, one per row, using the simple_list_item layout
 * and its text view.
 */
package me.garsavio.GarsavioDoctorClient.common.login;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import me.garsavio.GarsavioDoctorClient.R;
import java.util.Arrays;

class StringListAdapter extends BaseAdapter {
    private Context context;
    private List<String> items = new ArrayList<String>();

    public StringListAdapter(Context ctx, String[] itemArray) {
        super();
        this.context = ctx;
        // Arrays.asList wraps the array as a fixed-size list, replacing the initial ArrayList. The
        // item count therefore never changes.
        this.items = Arrays.asList(itemArray);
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
        // The row id is simply the position. That works because the list never changes.
        return (long) position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView text = null;
        // A new row is inflated once and its TextView is cached in the view tag, so recycled rows
        // skip findViewById.
        if (convertView == null) {
            convertView = LayoutInflater.from(this.context).inflate(R.layout.simple_list_item, null);
            text = (TextView) convertView.findViewById(R.id.text);
            convertView.setTag(text);
        } else {
            text = (TextView) convertView.getTag();
        }

        String item = (String) this.getItem(position);
        // For a null entry setText is skipped, and the row keeps whatever text it last showed.
        if (item != null) {
            text.setText(item);
        }

        return convertView;
    }
}
