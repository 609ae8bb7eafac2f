/*
 * Shows one wear type's records as swipeable pages, titled with the type name from the launching
 * intent. The pager adapter is built from the intent's index count and a page listener bound to
 * this activity. The pager opens a chosen number of pages back from the last one.
 */
package me.garsavio.GarsavioDoctorClient.Module.Wear.Activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import me.garsavio.GarsavioDoctorClient.Module.Wear.Adapter.WearPagerAdapter;
import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.Common.Base.CYDoctorNetworkActivity;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.g7anno.annotation.ViewBinding;

@ContentView(id=R.layout.activity_wear_detial)
public class WearDetailActivity extends CYDoctorNetworkActivity {

	@ViewBinding(id=R.id.wear_detail_viewpager)
	ViewPager mViewPager;
	WearPagerAdapter mAdapter;
	
	/**
	 * Read from the launching intent under this key; not used by the code shown here.
	 */
	@IntentArgs(key="wear_type_id")
	int mTypeId = -1;
	
	@IntentArgs(key="wear_type_name")
	private String mTypeName;
	
	@IntentArgs(key="wear_type_index_num")
	private int mIndexNum = 1;
	
	@IntentArgs(key="wear_type_record_num")
	private int mRecordNum = 0;
	
	@IntentArgs(key="wear_report_id")
	int mReportId = 0;
	
	@Override
	public void retryLoadingList()
	{
		
	}

	@Override
	protected void onContinueCreate(Bundle savedInstanceState)
	{
		super.onContinueCreate(savedInstanceState);
		
		getNavigationBar().setTitle(mTypeName);
		mAdapter = new WearPagerAdapter(getSupportFragmentManager(), mIndexNum, new WearPagerPageListener(this));
		mViewPager.setAdapter(mAdapter);
		// 默认显示最新记录之前第 mRecordNum 条
		int index = mAdapter.getCount() - 1 - mRecordNum;
		// The start page counts back from the last page. For example, if getCount() is 5 and
		// mRecordNum is 0, index is 4, the last page; with mRecordNum 2, index is 2.
		mViewPager.setCurrentItem(index);
	}

	
}
