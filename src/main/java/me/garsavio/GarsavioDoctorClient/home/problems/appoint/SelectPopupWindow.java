/*
 * Full-screen popup that shows a list of strings and lets the user pick one. initView builds the
 * list and wires in SelectAdapter, SelectItemClickListener and PopupTouchDismissListener, which
 * read and write this window's package-private selects, mSelected and mSelectListener fields. A
 * pick notifies the OnSelectListener, records the index for highlighting and closes the window. A
 * touch passed to the content view's touch listener closes it without a pick.
 */
package me.garsavio.GarsavioDoctorClient.home.problems.appoint;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;

import me.garsavio.GarsavioDoctorClient.R;

public class SelectPopupWindow extends PopupWindow {

    protected Context mContext;
    protected ListView mListView;

    ArrayList<String> selects;
    /**
     * Index of the highlighted row; it starts at 0, so the first option is highlighted before any
     * pick.
     */
    int mSelected = 0;
    OnSelectListener mSelectListener;

    public interface OnSelectListener {
        void onSelected(String selectValue);
    }

    public SelectPopupWindow(Context context, ArrayList<String> select) {
        super(context);

        this.mContext = context;
        // Null or empty input gets a fresh empty list. A non-empty list is kept by reference, so
        // the caller's later edits show in the popup.
        if (select != null && select.size() > 0) {
            this.selects = select;
        } else {
            this.selects = new ArrayList<String>();
        }
        // Must run last, because the adapter and listeners it creates read mContext and selects.
        initView();
    }

    public static class SelectViewHolder {
        TextView mTextView;
    }


    protected void initView() {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View view = inflater.inflate(R.layout.select_one_list, null);
        setContentView(view);

        // Filling the whole parent lets the content view, and its dismiss-on-touch listener, cover
        // the area around the list.
        this.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        this.setHeight(LinearLayout.LayoutParams.MATCH_PARENT);
        this.setBackgroundDrawable(new BitmapDrawable(mContext.getResources(), (Bitmap) null));
        // Focusable, so the window takes input focus while it is shown.
        this.setFocusable(true);
        getContentView().setFocusableInTouchMode(true);
        getContentView().setOnTouchListener(new PopupTouchDismissListener(this));

        mListView = (ListView) view.findViewById(R.id.select_one_list_lv);
        mListView.setAdapter(new SelectAdapter(this));
        mListView.setOnItemClickListener(new SelectItemClickListener(this));
    }

    /**
     * Can be set after construction; SelectItemClickListener checks for null, so leaving it unset
     * is allowed.
     */
    public void setSelectListener(OnSelectListener listener) {
        this.mSelectListener = listener;
    }
}
