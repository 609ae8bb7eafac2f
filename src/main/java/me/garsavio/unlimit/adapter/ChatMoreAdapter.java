/*
 * Backs an AdapterView with a list of MoreItem entries. Each entry is shown as one TextView with a
 * label, a tag string and an icon drawn above the text. The constructor caches a LayoutInflater
 * from the given Context, and getView builds each row from the item at that position.
 */
package me.garsavio.unlimit.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import me.garsavio.unlimit.R;

public class ChatMoreAdapter extends BaseAdapter {

    private ArrayList<MoreItem> mList;
    LayoutInflater layoutInflater;
    private Context context;

    /**
     * Holds one entry: the drawable resource ID for the top icon, the label text, and a tag string
     * that getView attaches to the TextView.
     */
    public static class MoreItem{
        public int drawableResID;
        public String contentTV;
        public String tag;
        public View.OnClickListener clickListener;
        public MoreItem(int d, String con, String tag, View.OnClickListener listener){
            drawableResID = d;
            contentTV = con;
            this.tag = tag;
            this.clickListener = listener;
        }
    }

    public ChatMoreAdapter(Context cxt, ArrayList<MoreItem> list){
        this.context = cxt;
        mList = list;
        layoutInflater = LayoutInflater.from(this.context);
    }

    /**
     * Swaps the backing list without calling notifyDataSetChanged, so the caller must trigger a
     * refresh before the new items appear.
     */
    public void setDatas(ArrayList<MoreItem> list){
        mList = list;
    }

    @Override
    public int getCount() {
        return mList.size();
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
        // Inflates a new view on every call instead of reusing convertView.
        View mView = layoutInflater.inflate(R.layout.unlimit_problem_chat_more_item, null);
        TextView buttonItem = (TextView)mView.findViewById(R.id.chat_more_item);
        MoreItem item = mList.get(position);
        buttonItem.setText(item.contentTV);
        buttonItem.setTag(item.tag);
        Drawable drawable= context.getResources().getDrawable(item.drawableResID);
        // setCompoundDrawables draws nothing unless bounds are set, so the drawable is sized to
        // its minimum width and height before it is placed above the text.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        buttonItem.setCompoundDrawables(null, drawable, null, null);
        return mView;
    }
}
