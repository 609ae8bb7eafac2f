/*
 * Full-screen popup with two lists for picking a time filter. The left list shows week entries and
 * the right list shows day entries; the right list stays hidden until a left entry other than the
 * first is tapped. The window shares its fields with LeftItemClickListener, WeekItemClickListener
 * and DismissTouchListener, which record the left choice in mLeftSelect, report the result to
 * mSelectListener as a display text and a post value, and close the popup. Subclasses can swap
 * either list's adapter by overriding getLeftAdapter or getRightAdapter.
 */
package me.garsavio.GarsavioDoctorClient.home.problems.appoint;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import me.garsavio.GarsavioDoctorClient.R;

public class TimeFilterWindow extends PopupWindow {

	public static class ViewHolder {
        TextView mTextView;
        View mTag;
	}

	public interface SelectListener {
        /**
         * displayText is for showing to the user and postValue is what gets sent; the first week
         * entry reports an empty postValue.
         */
        void onSelected(String displayText, String postValue);
	}
	
	protected BaseAdapter mLeftAdapter;
	protected BaseAdapter mRightAdapter;

    protected ListView mLeftListView;
    protected ListView mRightListView;

    SelectListener mSelectListener;

    /**
     * days and daysTransfer are read at the same right-list position: days supplies the display
     * text and daysTransfer the post value.
     */
    String[] weeks = null;
    String[] days = null;
    String[] daysTransfer = null;
    
    /**
     * Index of the tapped left row, 0 until a row is tapped; it decides both the right list's
     * visibility and the format of the result.
     */
    int mLeftSelect = 0;
    Context mContext;


    public TimeFilterWindow(Context context) {
        super(context);
        mContext = context;
		weeks = context.getResources().getStringArray(R.array.find_expert_time_filter_week);
		days = context.getResources().getStringArray(R.array.find_expert_time_filter_day);
		daysTransfer = context.getResources().getStringArray(R.array.find_expert_time_filter_day_transfer);
		// The arrays must be loaded before initView, because the adapters and listeners built
		// there read them.
		initView();
	}

	private void initView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.time_filter_window, null);
		setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Gives the window a background drawable built from a null bitmap.
        setBackgroundDrawable(new BitmapDrawable(mContext.getResources(), (Bitmap) null));
        setFocusable(true);
        getContentView().setFocusableInTouchMode(true);
        // Any touch that reaches the content view and is not handled by a list closes the popup.
        getContentView().setOnTouchListener(new DismissTouchListener(this));

        mLeftListView = (ListView) view.findViewById(R.id.two_list_window_left);
        mRightListView = (ListView) view.findViewById(R.id.two_list_window_right);
        // Hidden at first because the default left choice is the first entry, which needs no day.
        mRightListView.setVisibility(View.INVISIBLE);

        mLeftAdapter = getLeftAdapter();
        mRightAdapter = getRightAdapter();

        mLeftListView.setAdapter(mLeftAdapter);
        mRightListView.setAdapter(mRightAdapter);

        mRightListView.setOnItemClickListener(new WeekItemClickListener(this));

        mLeftListView.setOnItemClickListener(new LeftItemClickListener(this));
	}

	protected BaseAdapter getLeftAdapter() {
		WeekAdapter leftAdapter = new WeekAdapter(this);
		return leftAdapter;
	}

	protected BaseAdapter getRightAdapter() {
		DayAdapter rightAdapter = new DayAdapter(this);
		return rightAdapter;
	}

    public void setSelectListener(SelectListener listener) {
        mSelectListener = listener;
    }
}
