/*
 * List adapter that flattens a SectionList of groups, each with an optional title row and footer
 * row, into one run of positions for a ListView. Every positional call is forwarded to the
 * SectionList. getView asks it whether a position is a title, a footer or a data row and then
 * builds that row, with subclasses drawing data rows through getItemView. Title and footer rows
 * are disabled, and changes made through addGroup and clear invalidate the list.
 */
package me.garsavio.GarsavioDoctorClient.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.chatcommon.message.ChatMessage;
import me.garsavio.GarsavioDoctorClient.Base.BaseListAdapter;

public abstract class BaseSectionAdapter<T> extends BaseListAdapter {
    /**
     * Group storage; positions passed to it count title and footer rows.
     */
    protected SectionList<T> items = new SectionList<T>();

    public BaseSectionAdapter(Context context) {
        super(context);
    }

    public void addGroup(String title, List<T> values) {
        items.addGroup(title, values);
        notifyDataSetInvalidated();
    }

    public void addGroup(String title, String footer, List<T> values) {
        items.addGroup(title, footer, values);
        notifyDataSetInvalidated();
    }

    /**
     * Negative indexes are ignored here and indexes past the end are ignored in SectionList, so
     * out-of-range removals do nothing.
     */
    public void removeGroupAt(int groupPosition) {
        if (groupPosition >= 0) {
            items.removeGroupAt(groupPosition);
        }
    }

    /**
     * Returns the section's own list, so edits to it change the adapter's data; it is null for a
     * group added with a null list.
     */
    public List<T> getGroupItems(int groupPosition) {
        return items.groups.get(groupPosition).items;
    }

    public void clear() {
        items.clear();
        notifyDataSetInvalidated();
    }

    public int getItemCountWithoutTitleAndFooter() {
        return items.getTotalItemCountWithoutTitleAndFooter();
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        return !items.isTitle(position) && !items.isFooter(position);
    }

    @Override
    public int getCount() {
        // Example: group "A" with 2 items and footer "F" gives 4 rows, and adding an untitled
        // group of 3 brings the total to 7.
        return items.getTotalCountWithTitleAndFooter();
    }

    @Override
    public Object getItem(int position) {
        return items.getItem(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Object item = getItem(position);
        if (items.isTitle(position)) {
            View target = convertView;
            // A recycled view is reused for a title only if its id is group_title; otherwise a
            // fresh title view is inflated.
            if ((convertView != null) && (convertView.getId() != R.id.group_title)) {
                target = null;
            }
            return getTitleView((String) item, target, parent);
        }

        if (items.isFooter(position)) {
            View target = convertView;
            if ((convertView != null) && (convertView.getId() != R.id.group_footer)) {
                target = null;
            }
            // The footer layout depends on the row just above, which must be a ChatMessage;
            // otherwise, or at position 0, an empty_view row is inflated instead.
            if (position > 0) {
                Object object = getItem(position - 1);
                if (object instanceof ChatMessage) {
                    return getFooterView((String) item, target, parent, (ChatMessage) object);
                }
            }
            return inflater.inflate(R.layout.empty_view, null);

        } else {
            View target = convertView;
            // Recycled title or footer views are never handed to getItemView.
            if ((convertView != null) && ((convertView.getId() == R.id.group_title) || (convertView.getId() == R.id.group_footer))) {
                target = null;
            }
            return getItemView((T) item, target, parent);
        }
    }

    public abstract View getItemView(T item, View convertView, ViewGroup parent);

    protected View getTitleView(String title, View convertView, ViewGroup parent) {
        View view = null;
        if ((title != null) && (title.length() != 0)) {
            if (convertView != null) {
                view = convertView;
            } else {
                view = inflater.inflate(R.layout.list_group_title, parent, false);
            }
            if (view != null) {
                TextView titleView = (TextView) view.findViewById(R.id.group_title);
                titleView.setText(title);
            } else {
                //re-inflate
                view = inflater.inflate(R.layout.empty_view, parent, false);
            }
        }
        return view;
    }

    protected View getFooterView(String footer, View convertView, ViewGroup parent,
                                 ChatMessage object) {
        View footerView = null;
        if ((footer != null) && (footer.length() != 0)) {
            // User type 49 selects the list_group_footer_user layout and every other type uses
            // list_group_footer; the footer is always inflated fresh.
            if (object.getUserType() == 49) {
                footerView = inflater.inflate(R.layout.list_group_footer_user, parent, false);
            } else {
                footerView = inflater.inflate(R.layout.list_group_footer, parent, false);
            }
            if (footerView != null) {
                TextView titleView = (TextView) footerView.findViewById(R.id.group_footer);
                titleView.setText(footer);
            } else {
                footerView = inflater.inflate(R.layout.empty_view, parent, false);
            }
        }
        return footerView;
    }
}
