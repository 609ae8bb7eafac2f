/*
 * Binds the string options of a SelectPopupWindow to its list. It reads the popup's selects list
 * and mSelected index on every call, so a new selection shows the next time rows are bound.
 */
package me.garsavio.GarsavioDoctorClient.home.problems.appoint;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import me.garsavio.GarsavioDoctorClient.R;

class SelectAdapter extends BaseAdapter {
    final SelectPopupWindow popup;

    SelectAdapter(SelectPopupWindow popup) {
        this.popup = popup;
    }

    @Override
    public int getCount() {
        return popup.selects.size();
    }

    @Override
    public Object getItem(int position) {
        return popup.selects.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Equal option strings get equal ids.
        return popup.selects.get(position).hashCode();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are inflated only when no recycled view is offered; the holder caches the text
        // view.
        if (convertView == null) {
            convertView = LayoutInflater.from(popup.mContext).inflate(R.layout.select_lv_item, null);
            SelectPopupWindow.SelectViewHolder viewHolder = new SelectPopupWindow.SelectViewHolder();
            viewHolder.mTextView = (TextView) convertView.findViewById(R.id.select_lv_item_tv);
            convertView.setTag(viewHolder);
        }
        SelectPopupWindow.SelectViewHolder viewHolder = (SelectPopupWindow.SelectViewHolder) convertView.getTag();
        viewHolder.mTextView.setText(popup.selects.get(position));
        // Both branches set a background because recycled rows keep their last one. For example,
        // with mSelected 2, row 2 gets plain white and rows 0, 1 and 3 get the selector drawable.
        if (popup.mSelected == position) {
            viewHolder.mTextView.setBackgroundColor(popup.mContext.getResources().getColor(android.R.color.white));
        }
        else {
            viewHolder.mTextView.setBackgroundResource(R.drawable.select_item_selector);
        }
        return convertView;
    }
}
