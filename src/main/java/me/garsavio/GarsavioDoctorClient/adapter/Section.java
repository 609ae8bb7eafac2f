/*
 * One group of a sectioned list: an optional title row, its items, and an optional footer row,
 * addressed by positions that count the title and footer. A title or footer counts only when it is
 * non-empty.
 */
package me.garsavio.GarsavioDoctorClient.adapter;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class Section<T> {
    public String title;
    public List<T> items;
    public Object tag;
    public String footer;

    public Section(String title, String footer, List<T> items) {
       this(title, footer, items, null);
    }

    public Section(String title, List<T> items) {
        this(title, null, items, null);
    }

    public Section(String title, String footer, List<T> items, Object tag) {
        this.title = title;
        if (items == null) {
            this.items = null;
        } else {
            // The list is copied, so later changes to the caller's list do not reach the section;
            // a null list stays null and counts as zero items.
            this.items = new ArrayList<T>(items.size());
            this.items.addAll(items);
        }
        this.tag = tag;
        this.footer = footer;
    }

    public int getItemCountWithTitleAndFooter() {
        int subCount = getItemCountWithoutTitleAndFooter();
        return subCount + (hasTitle() ? 1 : 0) + (hasFooter() ? 1 : 0);
    }

    public int getItemCountWithoutTitleAndFooter() {
        return items == null ? 0 : items.size();
    }

    /**
     * Example: title "A", items x and y, and footer "F" give 4 rows, where 0 is "A", 1 is x, 2 is
     * y and 3 is "F".
     */
    public Object getItem(int position) {
        if (hasTitle() && (position == 0)) {
            return title;
        }

        if (hasFooter() && (position == getItemCountWithTitleAndFooter() - 1)) {
            return footer;
        }

        position = getRealPosition(position);
        return items.get(position);
    }

    public void setItem(int position, Object item) {
        if (hasTitle() && (0 == position)) {
            return;
        }
        if (hasFooter()
                && (position == getItemCountWithTitleAndFooter() - 1)) {
            return;
        }
        position = getRealPosition(position);
        items.set(position, (T)item);
    }

    public boolean hasTitle() {
        return !TextUtils.isEmpty(title);
    }

    public boolean hasFooter() {
        return !TextUtils.isEmpty(footer);
    }

    /**
     * Only the title shifts positions, because the footer sits after the items.
     */
    public int getRealPosition(int position) {
        if (hasTitle()) {
            position -= 1;
        }

        return position;
    }
}
