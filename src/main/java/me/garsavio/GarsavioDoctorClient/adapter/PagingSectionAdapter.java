/*
 * Section adapter for paged lists. It adds hasMore and isLoadingMore flags for the caller to set
 * and read, in-place item replacement, and an empty_view row for null or placeholder items.
 * Clearing resets both flags before clearing the groups.
 */
package me.garsavio.GarsavioDoctorClient.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import me.garsavio.GarsavioDoctorClient.R;

public abstract class PagingSectionAdapter<T> extends BaseSectionAdapter<T> {
    /**
     * Shared placeholder that getView compares by identity.
     */
    private static EmptyItem emptyObject = new EmptyItem();
    private boolean hasMore = false;

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public boolean isHasMore() {
        return hasMore;
    }

    private boolean isLoadingMore = false;


    public boolean isLoadingMore() {
        return isLoadingMore;
    }

    public void setLoadingMore(boolean isLoadingMore) {
        this.isLoadingMore = isLoadingMore;
    }

    public PagingSectionAdapter(Context context) {
        super(context);
    }

    @Override
    public void clear() {
        hasMore = false;
        isLoadingMore = false;
        super.clear();
    }

    @Override
    public boolean isEnabled(int position) {
        // Unlike the base adapter, only title rows are disabled here; footer rows stay clickable.
        return !items.isTitle(position);
    }

    @Override
    public int getCount() {
        return items.getTotalCountWithTitleAndFooter();
    }

    @Override
    public Object getItem(int position) {
        return items.getItem(position);
    }

    /**
     * Title and footer positions are ignored, because Section.setItem skips them.
     */
    public void setItem(int position, Object object) {
        items.setItem(position, object);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Object item = getItem(position);
        // Null also covers positions past the last row, for which SectionList.getItem returns
        // null; a recycled view is reused only when its id is empty_view.
        if ((item == emptyObject) || (item == null)) {
            if ((convertView == null) || (convertView.getId() != R.id.empty_view)) {
                convertView = inflater.inflate(R.layout.empty_view, parent, false);
            }
            return convertView;
        } else {
            return super.getView(position, convertView, parent);
        }
    }

    @Override
    protected View getTitleView(String title, View convertView, ViewGroup parent) {
        View view = null;
        if ((title != null) && (title.length() != 0)) {
            if (convertView != null) {
                view = convertView;
            } else {
                view = inflater.inflate(R.layout.list_group_title, parent, false);
            }

            // The list_group_title root must itself be a TextView, because the view is cast
            // directly instead of searched by id.
            TextView titleView = (TextView) view;
            titleView.setText(title);
        }
        return view;
    }

    public static class EmptyItem {

    }

    public static class EmptySection {

    }
}
