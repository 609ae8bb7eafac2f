/*
 * Wraps a ListView of strings in a PopupWindow sized to its content. The caller must still show
 * the window, for example with showAsDropDown, and must map the tapped position back to titles.
 */
package me.garsavio.GarsavioDoctorClient.Module.Wear.Widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import java.util.List;

/**
 * A drop-down list of titles (the templates of an input); a tap goes to the listener.
 */
public class WearPopupWindow extends PopupWindow {
    public WearPopupWindow(Context context, List<String> titles, AdapterView.OnItemClickListener listener) {
        super(context);
        ListView list = new ListView(context);
        // simple_list_item_1 shows each string on a single line, in list order, so a tapped
        // position indexes titles directly.
        list.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, titles));
        list.setOnItemClickListener(listener);
        setContentView(list);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // With the background, outside-touchable and focusable set, a tap outside the window or
        // the Back key closes it.
        setBackgroundDrawable(new ColorDrawable(0xffffffff));
        setOutsideTouchable(true);
        setFocusable(true);
    }
}
