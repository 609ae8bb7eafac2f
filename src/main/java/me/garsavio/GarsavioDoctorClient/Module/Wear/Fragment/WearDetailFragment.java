package me.garsavio.GarsavioDoctorClient.Module.Wear.Fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import me.garsavio.GarsavioDoctorClient.Base.CYDoctorNetworkFragment;
import me.garsavio.GarsavioDoctorClient.Global.Image.WebImageView;
import me.garsavio.GarsavioDoctorClient.Module.Wear.Adapter.WearPagerAdapter;
import me.garsavio.GarsavioDoctorClient.Module.Wear.Data.ReportDataItem;
import me.garsavio.GarsavioDoctorClient.Module.Wear.Data.ReportDetail;
import me.garsavio.GarsavioDoctorClient.Module.Wear.Operation.ReportDetailOperation;
import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.GarsavioDoctorClient.Utility.Image.WebImageViewFitX;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.ViewBinding;

/**
 * Shows one record of a report. Records count back from the newest, so record 0 is the last pager
 * page.
 */
@ContentView(id = R.layout.fragment_wear_detail)
public class WearDetailFragment extends CYDoctorNetworkFragment {

	@ViewBinding(id = R.id.wear_data_layout)
	private View mDataLayout;
	@ViewBinding(id = R.id.wear_detail_layout_right)
	private TableLayout mRightTable;
	@ViewBinding(id = R.id.wear_detail_layout_left)
	private TableLayout mLeftTable;
	@ViewBinding(id = R.id.wear_detail_left_button)
	private View mLeftButton;
	@ViewBinding(id = R.id.wear_detail_right_button)
	private View mRightButton;

	@ViewBinding(id = R.id.wear_detail_date)
	private TextView mDateText;
	@ViewBinding(id = R.id.wear_detail_icon)
	private WebImageView mIconImage;
	@ViewBinding(id = R.id.wear_detail_unit)
	private TextView mUnitText;
	@ViewBinding(id = R.id.wear_detail_num)
	private TextView mNumText;
	
	@ViewBinding(id = R.id.wear_detail_small_image)
	private WebImageViewFitX mSmallImage;
	@ViewBinding(id = R.id.wear_detail_big_image_hide)
	private WebImageView mBigImageHide;

	@ViewBinding(id = R.id.wear_detail_small_image_layout)
	private View mSmallImageLayout;
	
	@ViewBinding(id = R.id.wear_detail_expand_icon)
	private ImageView mExpandIcon;
	
	@ViewBinding(id = R.id.wear_loading_layout)
	private View mLoadingLayout;
	@ViewBinding(id = R.id.wear_loading_progressbar)
	private View mLoadingProgressbar;
	@ViewBinding(id = R.id.wear_loading_textview_tip)
	private TextView mLoadingTip;
	@ViewBinding(id = R.id.wear_loading_imageview_error)
	private View mLoadingErrorImage;

	WearPagerAdapter mPagerAdapter;
	ViewPager mViewPager;
	ReportDetail mInfo;

	private int mTypeId;
	private int mReportId;
	boolean mHasLoadedData = false;

	int mRecordNum = 0;
	
	@Override
	public void retryLoadingList() {
		
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The fetch starts before the view exists. Only a negative record number skips it.
		if (mRecordNum >= 0) {
			getRemoteData(mTypeId, mReportId, mRecordNum);
		}
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// There are three states: not yet loaded (this also fetches again), loaded with no detail,
		// or a detail with a nonzero recordId. A detail whose recordId is 0 leaves the layout as
		// inflated.
		View rootView = super.onCreateView(inflater, container, savedInstanceState);
		if (!mHasLoadedData) {
			showLoadingView();
		} else if (mInfo == null) {
			showErrorView();
		} else if (mInfo.recordId != 0) {
			showDataView();
		}
		return rootView;
	}

	final void showErrorView() {
		hideView(mDataLayout);
		showView(mLoadingLayout);
		hideView(mLoadingProgressbar);
		showView(mLoadingErrorImage);
		showView(mLoadingTip);
		if (mLoadingTip != null) {
			mLoadingTip.setText(getResources().getString(R.string.no_content));
		}
		if (mLoadingErrorImage != null) {
			mLoadingErrorImage.setOnClickListener(new RetryClickListener(this));
		}
	}

	final void showLoadingView() {
		hideView(mDataLayout);
		showView(mLoadingLayout);
		showView(mLoadingProgressbar);
		hideView(mLoadingErrorImage);
		showView(mLoadingTip);
		if (mLoadingTip != null) {
			mLoadingTip.setText(getResources().getString(R.string.pull_to_refresh_refreshing_label));
		}
		// Every call sends a new request.
		getRemoteData(mTypeId, mReportId, mRecordNum);
	}

	final void showDataView() {
		hideView(mLoadingLayout);
		showView(mDataLayout);
		initTitle();
		initImage();
		initItems();
	}

	/**
	 * Even indexes go in the left column and odd indexes in the right. A divider follows a row
	 * when index < size - 2 + size % 2. With size 4 the limit is 2, so rows 0 and 1 get one. With
	 * size 5 the limit is 4, so rows 0 to 3 get one.
	 */
	private void addItem(int index, int size, String title, String number, boolean isRed) {
		TableLayout tableLayout = null;
		if (index % 2 == 0) {
			tableLayout = mLeftTable;
		} else {
			tableLayout = mRightTable;
		}
		Context context = getActivity();
		LayoutInflater inflater = LayoutInflater.from(context);
		TableRow row = (TableRow) inflater.inflate(R.layout.cell_wear_detail, null);

		TextView textViewTitle = (TextView) row.findViewById(R.id.wear_detail_item_textview_title);
		TextView textViewNumber = (TextView) row.findViewById(R.id.wear_detail_item_content);
		if (isRed) {
			textViewNumber.setTextColor(getResources().getColor(R.color.wear_text_red));
		}
		textViewTitle.setText(title + ":");
		textViewNumber.setText(number);

		tableLayout.addView(row);
		//添加分割线
		if (index < size - 2 + size % 2) {
			TableRow divider = (TableRow) inflater.inflate(R.layout.view_wear_divider, null);
			tableLayout.addView(divider);
		}
	}

	private void initItems(){
		if (mInfo != null && mInfo.dataList != null) {
			int size = mInfo.dataList.size();
			// Both columns are cleared first, so showing the data again does not append duplicate
			// rows.
			mLeftTable.removeAllViewsInLayout();
			mRightTable.removeAllViewsInLayout();
			for (int i = 0; i < size; i++) {
				ReportDataItem item = mInfo.dataList.get(i);
				addItem(i, size, item.title, item.number, item.isRed);
			}
		}
	}

	private void initImage() {
		if (mInfo != null) {
			mSmallImageLayout.setVisibility(View.VISIBLE);
			mSmallImage.setDefaultResourceId(R.drawable.wear_default_image);
			if (!TextUtils.isEmpty(mInfo.smallImage)) {
				mSmallImage.setImageURL(mInfo.smallImage, getActivity());
			}
			
			if (!TextUtils.isEmpty(mInfo.bigImage)) {
				mExpandIcon.setVisibility(View.VISIBLE);
				// The big image is loaded into a hidden view as soon as the detail arrives, before
				// the expand icon is tapped.
				mBigImageHide.setImageURL(mInfo.bigImage, getActivity());
				mExpandIcon.setOnClickListener(new ExpandClickListener(this));
			} else {
				mExpandIcon.setVisibility(View.GONE);
			}
		}
	}

	private void initTitle() {
		if (mInfo != null) {
			mNumText.setText(mInfo.primaryNum);
			mUnitText.setText(mInfo.primaryUnit);
			mIconImage.setImageURL(mInfo.typeImage, getActivity());
			mDateText.setText(mInfo.datetime);
			//重新计算一次位置
			int pager_index = mPagerAdapter.getCount() - mRecordNum - 1;
			if (pager_index == mPagerAdapter.getCount() - 1) {
				mRightButton.setVisibility(View.INVISIBLE);
			} else {
				mRightButton.setVisibility(View.VISIBLE);
				mRightButton.setOnClickListener(new RightClickListener(this, pager_index));
			}

			if (pager_index == 0) {
				mLeftButton.setVisibility(View.INVISIBLE);
			} else {
				mLeftButton.setVisibility(View.VISIBLE);
				mLeftButton.setOnClickListener(new LeftClickListener(this, pager_index));
			}
		}
	}

	private void getRemoteData(final int typeId, final int reportId, final int recordNum) {
		ReportDetailOperation operation = new ReportDetailOperation(typeId, reportId, recordNum,
				new DetailCallback(this));
		getScheduler().sendOperation(operation);
	}

	/**
	 * These helpers tolerate null, so state switches work even when a view was not bound.
	 */
	private void hideView(View view) {
		if (view != null) {
			view.setVisibility(View.GONE);
		}
	}

	private void showView(View view) {
		if (view != null) {
			view.setVisibility(View.VISIBLE);
		}
	}

	public WearPagerAdapter getPagerAdapter() {
		return mPagerAdapter;
	}

	public int getRecordNum() {
		return mRecordNum;
	}

	public int getReportId() {
		return mReportId;
	}

	public int getTypeId() {
		return mTypeId;
	}

	public ViewPager getViewPager() {
		return mViewPager;
	}

	public void setPagerAdapter(WearPagerAdapter mPagerAdapter) {
		this.mPagerAdapter = mPagerAdapter;
	}

	public void setRecordNum(int mRecordNum) {
		this.mRecordNum = mRecordNum;
	}

	public void setReportId(int mReportId) {
		this.mReportId = mReportId;
	}

	public void setTypeId(int mTypeId) {
		this.mTypeId = mTypeId;
	}

	public void setViewPager(ViewPager mViewPager) {
		this.mViewPager = mViewPager;
	}
}
