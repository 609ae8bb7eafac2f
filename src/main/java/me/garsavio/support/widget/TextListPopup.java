/*
 * Specialises SingleListPopup for rows that show one line of text, so subclasses only have to load
 * the data and turn an item into a string.
 */
package me.garsavio.support.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

import me.garsavio.support.R;

public abstract class TextListPopup<T> extends SingleListPopup{

	public TextListPopup(Context context) {
		super(context);
	}

	@Override
	protected View getViewWithHolder(int pos, View convertView,
			ViewGroup parent, ArrayList list) {
		TextViewHolder2 holder;
		// Each row is inflated once and keeps its TextView in a tagged holder, so recycled rows
		// skip the findViewById lookup.
		if (convertView == null) {
			convertView = LayoutInflater.from(this.mContext).inflate(
					R.layout.cell_single_list_choose_item, null);
			holder = new TextViewHolder2();
			holder.textview = (TextView) convertView
					.findViewById(R.id.single_list_choose_textview);
			convertView.setTag(holder);
		} else {
			holder = (TextViewHolder2) convertView.getTag();
		}
		// The text comes from mDataList, the same list the adapter passes in as list, with null as
		// the extra argument.
		holder.textview.setText(getHolderTextContent(mDataList, pos, null));
		return convertView;
	}
	
	protected abstract String getHolderTextContent(ArrayList<T> data, int pos, Object obj);

	public static class TextViewHolder2 {
		TextView textview;
	}

}
