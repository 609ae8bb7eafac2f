/*
 * Supplies the entries of the chat screen's extra-actions panel to an AdapterView, rendering each
 * MenuItem as a TextView with its label, its tag and its icon drawn above the text. The list
 * passed to the constructor or setDatas is held by reference and read again on every getCount and
 * getView call.
 */
package me.garsavio.qa.chat;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import me.garsavio.qa.R;

/**
 * 对话界面更多操作面板的适配器
 */
public class MoreMenuAdapter extends BaseAdapter {

    /**
     * One panel entry: the icon's drawable resource ID, label text, tag string and click handler.
     */
    public static class MenuItem {
        // 菜单项的图标，为drawable的资源id
        public int drawableResID;
        // 本菜单的显示内容
        public String contentTV;
        // 本菜单的标记
        public String tag;
        // 本菜单的点击响应工作
        public View.OnClickListener clickListener;

        public MenuItem(int drawableResID, String contentTV, String tag, View.OnClickListener listener) {
            this.drawableResID = drawableResID;
            this.contentTV = contentTV;
            this.tag = tag;
            this.clickListener = listener;
        }
    }

    private ArrayList<MenuItem> mList;
    private Context context;
    LayoutInflater layoutInflater;

    public MoreMenuAdapter(Context context, ArrayList<MenuItem> list){
        this.context = context;
        this.mList = list;
        layoutInflater = LayoutInflater.from(context);
    }

    /**
     * Only swaps the list reference; the view shows the new entries the next time the AdapterView
     * asks for counts and views.
     */
    public void setDatas(ArrayList<MenuItem> list){
        this.mList = list;
    }

    @Override
    public int getCount() {
        return this.mList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View v = layoutInflater.inflate(R.layout.problem_chat_more_item, null);

        TextView item = (TextView) v.findViewById(R.id.chat_more_item);
        MenuItem menuItem = this.mList.get(position);
        item.setText(menuItem.contentTV);
        // The tag goes on the TextView itself, so code holding that view can tell which entry it
        // shows.
        item.setTag(menuItem.tag);
        Drawable img = context.getResources().getDrawable(menuItem.drawableResID);
        // setCompoundDrawables draws only within the drawable's bounds, so the bounds are set to
        // its minimum size here; without them the icon would not appear.
        img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
        // Passing the drawable in the second slot places the icon above the label.
        item.setCompoundDrawables(null, img, null, null);
        return v;
    }
}
