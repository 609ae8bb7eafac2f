/*
 * Extends GroupedAdapter with a placeholder row and two paging flags for lists that load more
 * pages. Rows whose item is null or the shared EmptyItem instance render the empty_view layout,
 * title rows render a TextView header and are disabled, and all other rows go to the parent's
 * getView. hasMore and isLoadingMore are plain flags that callers set and read, and clear resets
 * both before the items are cleared.
 */
package me.garsavio.Common.Adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import me.garsavio.GarsavioDoctorClient.Base.GroupedAdapter;
import me.garsavio.GarsavioDoctorClient.R;

public abstract class LoadMoreGroupedAdapter<T> extends GroupedAdapter<T>
{
    /**
     * One sentinel shared by every adapter. getView compares against it by reference, so only this
     * exact object marks a placeholder row.
     */
    private static LoadMoreGroupedAdapter.EmptyItem emptyObject;
    private boolean hasMore;
    private boolean isLoadingMore;

    static
    {
        LoadMoreGroupedAdapter.emptyObject = new LoadMoreGroupedAdapter.EmptyItem();
    }

    public LoadMoreGroupedAdapter(Context context)
    {
        super(context);
        this.hasMore = false;
        this.isLoadingMore = false;
    }

    @Override
    public void clear()
    {
        this.hasMore = false;
        this.isLoadingMore = false;
        super.clear();
    }

    @Override
    public int getCount()
    {
        return this.items.getCount();
    }

    @Override
    public Object getItem(int position)
    {
        return this.items.getItem(position);
    }

    @Override
    public long getItemId(int position)
    {
        return (long)position;
    }

    @Override
    protected View getTitleView(String title, View convertView, ViewGroup parent)
    {
        View cv = null;
        // A null or empty title gives no view at all, so groups added with "" get no header. The
        // root of list_group_title is cast to TextView, so that layout's root must be a TextView
        // or the cast throws.
        if(title != null && title.length() != 0) {
            if(convertView == null) {
                cv = this.inflater.inflate(R.layout.list_group_title, parent, false);
            }
            else {
                cv = convertView;
            }

            ((TextView)cv).setText(title);
        }

        return cv;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        Object data = getItem(position);

        if (data == LoadMoreGroupedAdapter.emptyObject || data == null) { //no more
            // A recycled view is reused only when it is already an empty_view, so a recycled
            // normal row is never shown as a placeholder.
            if(convertView == null || convertView.getId() != R.id.empty_view) {
                convertView = inflater.inflate(R.layout.empty_view,
                        parent, false);
            }
            return convertView;
        }

        convertView = super.getView(position, convertView, parent);
        return convertView;
    }

    @Override
    public boolean isEnabled(int position)
    {
        // Group titles cannot be clicked; every other row, placeholders included, stays enabled.
        return !this.items.isTitle(position);
    }

    public boolean isHasMore()
    {
        return this.hasMore;
    }

    public boolean isLoadingMore()
    {
        return this.isLoadingMore;
    }

    public void setHasMore(boolean hasMore)
    {
        this.hasMore = hasMore;
    }

    public void setItem(int position, Object data)
    {
        this.items.setItem(position, data);
    }

    public void setLoadingMore(boolean isLoadingMore)
    {
        this.isLoadingMore = isLoadingMore;
    }

    public static final class EmptyItem {
    }
}
