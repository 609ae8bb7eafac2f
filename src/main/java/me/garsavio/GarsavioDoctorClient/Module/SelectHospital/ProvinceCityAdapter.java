/*
 * Adapts a JSON array of rows for a list view: each position's item is the inner array at that
 * index, shown by its second element in simple_list_item's text view, with the text view kept in
 * the row's tag for reuse.
 */
package me.garsavio.GarsavioDoctorClient.Module.SelectHospital;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import me.garsavio.GarsavioDoctorClient.R;

import org.json.JSONArray;

/**
 * Rows of provinces or cities, each a JSON array [id, name, ...]; the item is the row array.
 */
class ProvinceCityAdapter extends BaseAdapter {
    private final Context mContext;
    /**
     * Kept as given, not copied; changes to the array show up on the next getView.
     */
    private final JSONArray mArray;

    ProvinceCityAdapter(Context context, JSONArray array) {
        mContext = context;
        mArray = array;
    }

    @Override
    public int getCount() {
        // Counts every element, including ones that are not arrays.
        return mArray.length();
    }

    @Override
    public Object getItem(int position) {
        // optJSONArray returns null for an element that is not an array.
        return mArray.optJSONArray(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView text;
        if (convertView == null) {
            // Inflated with a null parent, so the row layout's own layout params are not applied.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.simple_list_item, null);
            text = (TextView) convertView.findViewById(R.id.text);
            convertView.setTag(text);
        } else {
            text = (TextView) convertView.getTag();
        }
        JSONArray item = mArray.optJSONArray(position);
        // A non-array row shows an empty line; a missing second element gives "" from optString.
        text.setText(item == null ? "" : item.optString(1));
        return convertView;
    }
}
