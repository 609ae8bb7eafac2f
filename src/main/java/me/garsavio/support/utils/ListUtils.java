/*
 * Two list helpers. One turns a list of strings into JSON array text. The other measures every row
 * of a ListView's adapter to find the height the list needs to show them all without scrolling.
 */
package me.garsavio.support.utils;

import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import org.json.JSONArray;

import java.util.List;

public class ListUtils {
    /** The list as a JSON array text, e.g. ["12","34"] (one form value for a list of ids). */
    public static String ListToArray(List<String> list) {
        // A null list gives the same text as an empty one.
        return list == null ? "[]" : new JSONArray(list).toString();
    }

    /** The height all rows take at the given width, dividers included (0 without an adapter). */
    public static int getTotalHeightOfListView(ListView listView, int width) {
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) return 0;
        int total = 0;
        // AT_MOST the width lets rows wrap to that width, and an UNSPECIFIED height lets each row
        // report its natural height.
        int widthSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.AT_MOST);
        for (int i = 0; i < adapter.getCount(); i++) {
            // A null convertView makes the adapter build a row for each position, so every
            // position is measured on its own row.
            View item = adapter.getView(i, null, listView);
            item.measure(widthSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            total += item.getMeasuredHeight();
        }
        // Dividers sit only between rows: three rows of 100 px with a 2 px divider give 300 + 2 ×
        // 2 = 304, and an empty adapter gives 0.
        return total + listView.getDividerHeight() * Math.max(0, adapter.getCount() - 1);
    }
}
