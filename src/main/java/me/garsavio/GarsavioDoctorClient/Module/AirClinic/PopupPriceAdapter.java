/*
 * Adapts a list of integer prices for a popup list, showing each one as the number followed by a
 * unit string. getView reuses convertView through a ViewHolder tag and picks a top, middle or
 * bottom background from the row's position.
 */
package me.garsavio.GarsavioDoctorClient.Module.AirClinic;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import me.garsavio.GarsavioDoctorClient.R;

public class PopupPriceAdapter extends BaseAdapter {
    private final class ViewHolder {
        TextView priceText;

        private ViewHolder() {
            super();
        }

        private ViewHolder(byte ignored) {
            this();
        }
    }

    protected Context mContext;
    protected ArrayList<Integer> mData;
    protected String mUnit;

    /**
     * The list is stored as passed, not copied, so getCount and getView read its current contents.
     */
    public PopupPriceAdapter(ArrayList<Integer> mData, String mUnit, Context mContext) {
        super();
        this.mData = mData;
        this.mUnit = mUnit;
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        return this.mData.size();
    }

    @Override
    public Object getItem(int position) {
        return this.mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if(convertView == null) {
            holder = new ViewHolder(((byte)0));
            convertView = LayoutInflater.from(this.mContext).inflate(R.layout.popup_cell_price, null);
            holder.priceText = (TextView) convertView.findViewById(R.id.popup_cell_text_price);
            convertView.setTag(holder);
        }
        else {
            holder = (ViewHolder) convertView.getTag();
        }

        // For a value of 30 and a unit of "x", the cell shows "30x".
        holder.priceText.setText(new StringBuilder(String.valueOf(this.mData.get(position))).append(this.mUnit).toString());
        // First and last cells get rounded backgrounds
        if(position == 0) {
            // With a single item, position 0 takes the top background, because this branch is
            // tested before the last-row one.
            convertView.setBackgroundResource(R.drawable.register_field_top);
        }
        else if(position == this.getCount() - 1) {
            convertView.setBackgroundResource(R.drawable.register_field_bottom);
        }
        else {
            // Every branch sets a background, so a recycled view never keeps the background of its
            // previous row.
            convertView.setBackgroundResource(R.drawable.register_field_mid);
        }

        return convertView;
    }
}
