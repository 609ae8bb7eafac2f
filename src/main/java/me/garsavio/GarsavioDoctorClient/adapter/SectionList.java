/*
 * Ordered groups of a sectioned list, with lookups that turn a flat position covering every title,
 * item and footer row into a group and a position within it. Each lookup walks the groups from the
 * start.
 */
package me.garsavio.GarsavioDoctorClient.adapter;

import java.util.LinkedList;
import java.util.List;

public class SectionList<T> {
    public List<Section<T>> groups;

    public SectionList() {
        groups = new LinkedList<Section<T>>();
    }

    public int getGroupCount() {
        return groups.size();
    }

    public int getTotalCountWithTitleAndFooter() {
        int count = 0;
        for (Section<T> group : groups) {
            count += group.getItemCountWithTitleAndFooter();
        }
        return count;
    }


    public int getTotalItemCountWithoutTitleAndFooter() {
        int count = 0;
        for (Section<T> group : groups) {
            count += group.getItemCountWithoutTitleAndFooter();
        }
        return count;
    }

    /**
     * Each group's row count is subtracted until the position falls inside a group, and only
     * relative position 0 of that group can be a title. Example: with groups of 4 and 3 rows,
     * position 4 is the second group's first row.
     */
    public boolean isTitle(int position) {
        for (Section<T> group : groups) {
            if (position == 0) {
                return group.hasTitle();
            }

            if (position < group.getItemCountWithTitleAndFooter()) {
                return false;
            }

            position -= group.getItemCountWithTitleAndFooter();
        }

        return false;
    }

    public boolean isFooter(int position) {
        for (Section<T> group : groups) {
            // Only the last relative row can be a footer; for an empty group, size minus one is
            // -1, so the group is skipped by subtracting zero.
            if (position == (group.getItemCountWithTitleAndFooter() - 1)) {
                return group.hasFooter();
            }

            if (position < group.getItemCountWithTitleAndFooter() - 1) {
                return false;
            }

            position -= group.getItemCountWithTitleAndFooter();
        }

        return false;
    }

    public Object getItem(int position) {
        int count = 0;
        for (Section<T> group : groups) {
            count += group.getItemCountWithTitleAndFooter();
            // count ends at this group, so count minus its size is the group's first flat
            // position; positions past the end give null.
            if (position < count) {
                return group.getItem(position - (count - group.getItemCountWithTitleAndFooter()));
            }
        }

        return null;
    }

    public void setItem(int position, Object object) {
        int count = 0;
        for (Section<T> group : groups) {
            count += group.getItemCountWithTitleAndFooter();
            if (position < count) {
                group.setItem(position - (count - group.getItemCountWithTitleAndFooter()), object);
                return;
            }
        }
    }

    public void addGroup(String title, List<T> values) {
        groups.add(new Section<T>(title, values));
    }

    public void addGroup(String title, String footer, List<T> values) {
        groups.add(new Section<T>(title, footer, values));
    }

    public void removeGroupAt(int groupPosition) {
        // Indexes past the end are ignored; negative ones are filtered out earlier by
        // BaseSectionAdapter.removeGroupAt.
        if (groupPosition < groups.size()) {
            groups.remove(groupPosition);
        }
    }

    public void clear() {
        groups.clear();
    }
}
