/*
 * A list adapter that lays out groups of items as flat rows, where each group may add a title row
 * before its items and a footer row after them. GroupList holds the Group objects in order and
 * turns a flat row position into a title, a footer or an item by walking the groups and
 * subtracting each group's row count. getView asks GroupList what kind of row a position is and
 * builds the matching view. Title and footer rows are disabled, so only item rows can be clicked.
 * Changes made through addGroup and clear invalidate the data set.
 */
package me.garsavio.GarsavioDoctorClient.Base;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.GarsavioDoctorClient.Module.Problems.Model.Post;

public abstract class GroupedAdapter<T> extends BaseListAdapter {
    
    /**
     * A public field, so code outside the adapter can change it without any notification.
     */
    public GroupList<T> items = new GroupList<T>();
    

    public GroupedAdapter(Context context) {
        super(context);
    }
    
    /**
     * Each addGroup overload appends a new group at the end and invalidates the data set.
     */
    public void addGroup(String title, String footer, List<T> items) {
        this.items.addGroup(title, footer, items);
        notifyDataSetInvalidated();
    }
    
    public void addGroup(String title, String footer, List<T> items, Object extra) {
        this.items.addGroup(title, footer, items, extra);
        notifyDataSetInvalidated();
    }
    
    public void addGroup(String title, List<T> items) {
        this.items.addGroup(title, items);
        notifyDataSetInvalidated();
    }
    
    public void addGroup(String title, List<T> items, Object extra) {
        this.items.addGroup(title, items, extra);
        notifyDataSetInvalidated();
    }
    
    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }
    
    public void clear() {
        items.clear();
        notifyDataSetInvalidated();
    }
    
    /**
     * Counts all rows, including title and footer rows; getItemCount counts only real items.
     */
    @Override
    public int getCount() {
        return items.getCount();
    }
    
    /**
     * Always inflates a new view and ignores the footerView argument. The layout is chosen by the
     * post's user type.
     */
    protected View getFooterView(String footer, View footerView, ViewGroup parent, Post post) {
        if (TextUtils.isEmpty(footer)) {
            return null;
        }
        
        if (post.getUserType() == 49) {
            footerView = inflater.inflate(R.layout.list_group_footer_user, parent, false);
        } else {
            footerView = inflater.inflate(R.layout.list_group_footer, parent, false);
        }

        if (footerView == null) {
            footerView = inflater.inflate(R.layout.empty_view, parent, false);
        } else {
            TextView view = (TextView) footerView.findViewById(R.id.group_footer);
            view.setText(footer);
        }

        return footerView;
    }
    
    public List<T> getGroupItems(int index) {
        return items.getGroup(index).items;
    }
    
    @Override
    public Object getItem(int position) {
        return items.getItem(position);
    }
    
    public int getItemCount() {
        return items.getItemCount();
    }
    
    /**
     * The id is just the row position, so it changes whenever rows before it change.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }
    
    public abstract View getItemView(T item, View convertView, ViewGroup parent);
    
    protected View getTitleView(String title, View titleView, ViewGroup parent) {
        if (TextUtils.isEmpty(title)) {
            return null;
        }
        if (titleView == null) {
            titleView = inflater.inflate(R.layout.list_group_title, parent, false);
        }
        if (titleView == null) {
            titleView = inflater.inflate(R.layout.empty_view, parent, false);
        } else {
            TextView view = (TextView) titleView.findViewById(R.id.group_title);
            view.setText(title);
        }
        return titleView;
    }
    
    /**
     * A recycled view is passed on only when its id matches the kind of row being drawn; otherwise
     * null is passed, so a fresh view is inflated.
     */
    @SuppressWarnings("unchecked")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View result = null;
        Object object = getItem(position);
        if (items.isTitle(position)) {
            if (convertView == null || (convertView.getId() == R.id.group_title)) {
                result = convertView;
            }
            result = getTitleView((String) object, result, parent);
        } else if (items.isFooter(position)) {
            if (convertView == null || (convertView.getId() == R.id.group_footer)) {
                result = convertView;
            }
            // The footer text is shown only when the row just before it holds a Post, which is
            // normally the group's last item. In every other case, including position 0, an empty
            // view is returned.
            if(position > 0) {
                Object data = getItem(position - 1);
                if(data instanceof Post) {
                    Post post = (Post) data;
                    return getFooterView((String) object, result, parent, post);
                }
            }
            result = inflater.inflate(R.layout.empty_view, null);
        } else {
            // An item row reuses any recycled view that is neither a title nor a footer view.
            if (convertView == null || ((convertView.getId() != R.id.group_title) && (convertView.getId() != R.id.group_footer))) {
                result = convertView;
            }
            result = getItemView((T) object, result, parent);
        }
        return result;
    }
    
    /**
     * Together with areAllItemsEnabled returning false, this makes title and footer rows
     * unclickable.
     */
    @Override
    public boolean isEnabled(int position) {
        return !(items.isTitle(position) || items.isFooter(position));
    }
    
    /**
     * Unlike addGroup and clear, this does not call notifyDataSetInvalidated.
     */
    public void removeGroupAt(int index) {
        this.items.removeGroupAt(index);
    }
    
    /**
     * Groups sit in a LinkedList, so getGroup(index) walks the list, and each position lookup
     * walks the groups.
     */
    public static final class GroupList<T> {
        private List<Group<T>>  groups  = new LinkedList<Group<T>>();
        

        protected GroupList() {
        }
        

        public final void addGroup(String title, String footer, List<T> items) {
            groups.add(new Group<T>(title, footer, items));
        }
        

        public final void addGroup(String title, String footer, List<T> items, Object extra) {
            groups.add(new Group<T>(title, footer, items, extra));
        }
        

        public final void addGroup(String title, List<T> items) {
            groups.add(new Group<T>(title, items));
        }
        

        public final void addGroup(String title, List<T> items, Object extra) {
            groups.add(new Group<T>(title, items, extra));
        }

        public final void clear() {
            groups.clear();
        }
        

        public final int getCount() {
            int count = 0;
            for (Group<T> group : groups) {
                count += group.getRowCount();
            }
            return count;
        }
        

        public final Group<T> getGroup(int index) {
            return groups.get(index);
        }
        

        public final int getGroupCount() {
            return groups.size();
        }
        

        /**
         * For example, group A has title "A" and 2 items (3 rows), and group B has title "B", 1
         * item and footer "f" (3 rows). For position 4, i reaches 3 and then 6, and the local row
         * is 4-6+3=1. That is not a title or a footer, so B.items[0] is returned. Past the end,
         * null is returned.
         */
        public final Object getItem(int position) {
            int i = 0;
            for (Group<T> group : groups) {
                i += group.getRowCount();
                if (position < i) {
                    i = position - i + group.getRowCount();
                    if (group.hasTitle() && (i == 0)) {
                        return group.title;
                    }
                    if (group.hasFooter() && (i == group.getRowCount() - 1)) {
                    	return group.footer;
                    }
                    return group.items.get(group.toItemIndex(i));
                }
            }
            return null;
        }
        

        /**
         * Counts items only and skips title and footer rows.
         */
        public final int getItemCount() {
            int i = 0;
            for (Group<T> group : groups) {
                i += group.items.size();
            }
            return i;
        }
        

        /**
         * Using the groups from getItem, position 5 is not within A's last row index 2, so it
         * becomes 2 in B, which is B's last row, and the result is true because B has a footer.
         */
        public final boolean isFooter(int position) {
            for (Group<T> group : groups) {
                if (position == group.getRowCount() - 1) {
                    return group.hasFooter();
                }
                if (position < group.getRowCount() - 1) {
                    return false;
                }
                position -= group.getRowCount();
            }
            return false;
        }
        

        /**
         * A position is a title only at local row 0 of a group that has a title.
         */
        public final boolean isTitle(int position) {
            for (Group<T> group : groups) {
                if (position < group.getRowCount()) {
                    return position == 0 && group.hasTitle();
                }
                if (position < group.getRowCount()) {
                    return false;
                }
                position -= group.getRowCount();
            }
            return false;
        }
        

        /**
         * The position is relative to whole groups, including title rows, and toItemIndex maps it
         * to the list index.
         */
        public final void removeAt(int position) {
            int cnt = this.getGroupCount();
            for (int i = 0; i < cnt; i ++) {
                Group<T> group = this.getGroup(i);
                if (position < group.getRowCount()) {
                    group.items.remove(group.toItemIndex(position));
                    break;
                }
                position = position - group.getRowCount();
            }
        }
        

        /**
         * An index at or past the end is ignored.
         */
        public final void removeGroupAt(int index) {
            if (index < groups.size()) {
                groups.remove(index);
            }
        }
        

        /**
         * Writes that land on title or footer rows are dropped, and positions past the end do
         * nothing.
         */
        public final void setItem(int position, Object item) {
            int i = 0;
            for (Group<T> group : groups) {
                i += group.getRowCount();
                if (position < i) {
                    i = position - i + group.getRowCount();
                    if ((group.hasTitle() && (i == 0)) || (group.hasFooter() && (i == group.getRowCount() - 1))) {
                        break;
                    }
                    int index = group.toItemIndex(i);
                    group.items.set(index, (T) item);
                    break;
                }
            }
        }
    }
    

    private static final class Group<T> {
        public Object   extra;
        public List<T>  items;
        public String   title;
        public String   footer;
        

        public Group(String title, String footer, List<T> items) {
            this(title, footer, items, null);
        }
        

        /**
         * The items are copied into a new ArrayList, so later changes to the caller's list do not
         * affect the group. A null list stays null and counts as zero item rows.
         */
        public Group(String title, String footer, List<T> items, Object extra) {
            this.title =title;
            if (items == null) {
                this.items = null;
            } else {
                this.items = new ArrayList<T>(items.size());
                this.items.addAll(items);
            }
            this.extra = extra;
            this.footer = footer;
        }
        

        public Group(String title, List<T> items) {
            this(title, null, items, null);
        }
        

        public Group(String title, List<T> items, Object extra) {
            this(title, null, items, extra);
        }
        

        /**
         * A group with title "A", 2 items and no footer has 1+2+0=3 rows.
         */
        public final int getRowCount() {
            return (this.hasTitle() ? 1 : 0) + (items == null ? 0 : items.size()) + (this.hasFooter() ? 1 : 0);
        }
        

        /**
         * Turns a row within the group into an item index by skipping the title row when there is
         * one.
         */
        public final int toItemIndex(int row) {
            return this.hasTitle() ? row - 1 : row;
        }
        

        /**
         * A null or empty title means the group has no title row; hasFooter follows the same rule.
         */
        public final boolean hasTitle() {
            return !(TextUtils.isEmpty(title));
        }
        

        public final boolean hasFooter() {
            return !(TextUtils.isEmpty(footer));
        }
    }
}
