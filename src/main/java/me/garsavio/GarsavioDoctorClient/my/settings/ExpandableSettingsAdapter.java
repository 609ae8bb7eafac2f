/*
 * Shows a list of name/value pairs as an expandable list. Each group row displays a pair's name,
 * and its single child row displays that pair's value. The list is supplied through setDataItems
 * and kept by reference. Lookups on a missing list or an out-of-range position return empty
 * results (false, 0, null or an empty title) instead of throwing. The Context is held weakly, and
 * both view methods return null once it is gone.
 */
package me.garsavio.GarsavioDoctorClient.my.settings;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import java.lang.ref.WeakReference;
import java.util.List;

import me.garsavio.GarsavioDoctorClient.R;

import org.apache.http.NameValuePair;

public class ExpandableSettingsAdapter extends BaseExpandableListAdapter {

	protected LayoutInflater mInflater;

	/**
	 * The context is held weakly so the adapter does not keep it alive; it is used only as a
	 * liveness check in the view methods.
	 */
	private WeakReference<Context> mContext;
	private List<NameValuePair> mDataItems;

	public ExpandableSettingsAdapter(Context context) {
		this.mContext = new WeakReference<Context>(context);
		this.mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public void setDataItems(List<NameValuePair> dataItems) {
		mDataItems = dataItems;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// childPosition is ignored, so the single child of any valid group is selectable.
		if (mDataItems == null || groupPosition >= mDataItems.size() || groupPosition < 0) {
			return false;
		}
		return true;
	}

	@Override
	public boolean hasStableIds() {
		// Ids are plain positions (see getGroupId and getChildId), so they stay stable only while
		// the list is unchanged.
		return true;
	}
	
	@Override
	public int getGroupCount() {
		return mDataItems == null ? 0 : mDataItems.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		if (mDataItems == null || groupPosition >= mDataItems.size() || groupPosition < 0) {
			return 0;
		}
		// Each valid group has exactly one child, which shows the pair's value.
		return 1;
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public Object getGroup(int groupPosition) {
		if (mDataItems == null || groupPosition >= mDataItems.size() || groupPosition < 0) {
			return null;
		}
		return mDataItems.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		if (mDataItems == null || groupPosition >= mDataItems.size() || groupPosition < 0) {
			return Integer.valueOf(0);
		}
		return mDataItems;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		if (mContext.get() == null) {
			return null;
		}
		
		View result = convertView;
		// A recycled view is reused only when its id is R.id.title; otherwise a fresh cell is
		// inflated. The cast below requires the layout's root to be a TextView.
		if (result == null || result.getId() != R.id.title) {
			result = mInflater.inflate(R.layout.cell_expandable_title, null);
		}
		if (result == null) {
			return null;
		}
		
		result.setBackgroundColor(Color.parseColor("#fefff7"));
		TextView title = (TextView) result;
		title.setTextColor(Color.parseColor("#5d5c5c"));
		// Group titles use 14 and child rows use 12, with the same colors, so the size alone sets
		// the two levels apart.
		title.setTextSize(14.0f);
		NameValuePair item = (NameValuePair) getGroup(groupPosition);
		if (item != null) {
			title.setText(item.getName());
		} else {
			title.setText("");
		}
				
		return result;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView,
			ViewGroup parent) {
		if (mContext.get() == null) {
			return null;
		}
		
		View result = convertView;
		if (result == null || result.getId() != R.id.title) {
			result = mInflater.inflate(R.layout.cell_expandable_title, null);
		}
		if (result == null) {
			return null;
		}

		result.setBackgroundColor(Color.parseColor("#fefff7"));
		TextView title = (TextView) result;
		title.setTextColor(Color.parseColor("#5d5c5c"));
		title.setTextSize(12.0f);
		// The child reads its group's pair, since each group has a single child.
		NameValuePair item = (NameValuePair) getGroup(groupPosition);
		if (item != null) {
			title.setText(item.getValue());
		} else {
			title.setText("");
		}
		
		return result;
	}

}
