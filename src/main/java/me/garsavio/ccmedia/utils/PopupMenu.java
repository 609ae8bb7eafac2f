/*
 * Shows a list of strings under an anchor view and reports which row was tapped. The constructor
 * puts a ListView, backed by an ArrayAdapter over the array, inside a focusable PopupWindow sized
 * to its content. showAsDropDown opens it, and row taps come back to onItemClick, which closes the
 * window and passes the position to the optional listener.
 */
package me.garsavio.ccmedia.utils;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

/**
 * A drop-down list of text items for the player's menus; a tap dismisses it and reports the
 * position.
 */
public class PopupMenu implements AdapterView.OnItemClickListener {

    public interface ItemClickListener {
        void onItemClick(int position);
    }

    private final PopupWindow mWindow;
    private ItemClickListener mListener;

    public PopupMenu(Context context, String[] items) {
        ListView listView = new ListView(context);
        listView.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, items));
        listView.setOnItemClickListener(this);
        mWindow = new PopupWindow(listView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // Translucent black behind the rows; with outside touches enabled as well, a tap outside
        // the list closes the popup.
        mWindow.setBackgroundDrawable(new ColorDrawable(0xcc000000));
        mWindow.setOutsideTouchable(true);
    }

    public void setItemClickListener(ItemClickListener listener) {
        mListener = listener;
    }

    public void showAsDropDown(View anchor) {
        mWindow.showAsDropDown(anchor);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The window closes on every tap, even when no listener is set.
        mWindow.dismiss();
        if (mListener != null) {
            mListener.onItemClick(position);
        }
    }
}
