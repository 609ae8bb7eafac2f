/*
 * Full-screen popup that lists items of type T and reports a tapped item to a SelectionListener
 * before closing itself. Subclasses fill mDataList in initDataList and build each row in
 * getViewWithHolder. The inner adapter reads mDataList directly, so whatever list the subclass
 * assigns is what gets shown. refreshDataList reloads the data and, when flushed, redraws the
 * list.
 */
package me.garsavio.support.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import java.util.ArrayList;

import me.garsavio.support.base.SelectionListener;
import me.garsavio.support.R;

/**
 * 现在，点击某些条目会有PopupWindow窗口出现，该类统一处理
 */
public abstract class SingleListPopup<T> extends PopupWindow implements AdapterView.OnItemClickListener {

	public Context mContext;
	protected SelectionListener<T> mSelectListener;
	public SingleListPopup<T>.ListAdapter2 mAdapter;
	public ArrayList<T> mDataList;

	public SingleListPopup(Context context) {
		super(context);
		this.mContext = context;
		// The adapter must exist before initView attaches it to the list. Because initDataList
		// runs from this constructor, a subclass override executes before the subclass's own field
		// initializers and constructor body.
		this.mAdapter = new ListAdapter2();
		refreshDataList(null, false);
		initView();
	}

	public void setSelectListener(SelectionListener listener) {
		this.mSelectListener = listener;
	}

	protected abstract void initDataList(String keyword);
	
	protected void refreshDataList(String keyword, boolean flush) {
		initDataList(keyword);
		if (flush)
			mAdapter.notifyDataSetChanged();
	}

	protected void initView() {
		View view = LayoutInflater.from(this.mContext).inflate(
				R.layout.view_single_list_choose, null);
		setContentView(view);
		setWidth(ViewGroup.LayoutParams.FILL_PARENT);
		setHeight(ViewGroup.LayoutParams.FILL_PARENT);

		Bitmap bmp = null;
		Drawable winBmp = new BitmapDrawable(this.mContext.getResources(),bmp);
		setBackgroundDrawable(winBmp);

		setFocusable(true);
		getContentView().setFocusableInTouchMode(true);
		// Touches that reach the content view itself close the popup.
		getContentView().setOnTouchListener(new DismissOnTouchListener(this));

		ListView listView = (ListView) view
				.findViewById(R.id.single_list_choose_listview);
		listView.setAdapter(mAdapter);
		listView.setOnItemClickListener(this);
	}

	protected abstract View getViewWithHolder(int pos, View convertView, ViewGroup parent, ArrayList<T> data);

	public void onItemClick(AdapterView<?> adapterView, View view, int pos,
			long id) {
		// setSelectListener must have been called before any item is tapped; pos indexes mDataList
		// exactly as the adapter reported it.
		this.mSelectListener.onSelected(mDataList.get(pos));
		dismiss();
	}

	public class ListAdapter2 extends BaseAdapter {

		public ListAdapter2() {}

		@Override
		public int getCount() {
			if (mDataList == null || mDataList.size() == 0) {
				return 0;
			}
			return mDataList.size();
		}

		@Override
		public Object getItem(int pos) {
			if (mDataList == null || mDataList.size() == 0) {
				return null;
			}
			return mDataList.get(pos);
		}

		@Override
		public long getItemId(int pos) {
			// Every row reports id 0.
			return 0;
		}

		@Override
		public View getView(int pos, View convertView, ViewGroup parent) {
			return getViewWithHolder(pos, convertView, parent, mDataList);
		}
	}
}
