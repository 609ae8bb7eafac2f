/*
 * Feeds a ViewPager with fragments that a caller-supplied FragmentFactory builds for each
 * position, and always keeps at least one page. Item ids are offset by a timestamp that
 * notifyDataSetChanged refreshes, so after a change every position gets a new id and
 * FragmentPagerAdapter creates fresh fragments instead of reusing cached ones.
 */
package me.garsavio.GarsavioDoctorClient.Module.Wear.Adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

public class WearPagerAdapter extends FragmentPagerAdapter{

	public WearPagerAdapter(FragmentManager fm, int count
			, FragmentFactory wearFragmentFactory) {
		super(fm);
		setCount(count);
		mWearFragmentFactory = wearFragmentFactory;
		mCurrentTime = System.currentTimeMillis();
	}

	private int mCount;
	private FragmentFactory mWearFragmentFactory;
	private long mCurrentTime;

	@Override
	public int getCount() {
		return mCount;
	}

	/**
	 * 由于 {@link getItemId(int)} 依赖了当前时间, 这里返回 POSITION_NONE
	 */
	@Override
	public int getItemPosition(Object object) {
		return POSITION_NONE;
	}

	// implement this to make notifyDataSetChanged works
	@Override
	public long getItemId(int position) {
		// The default id is the position, so with timestamp T page 2 gets id T+2.
		return super.getItemId(position) + mCurrentTime;
	}
	
	@Override
	public Fragment getItem(int position) {
		return mWearFragmentFactory.createFragment(position);
	}

	/**
	 * 外界调用 notifyDataSetChanged, 需要更新 mCurrentTime
	 */
	@Override
	public void notifyDataSetChanged() {
		mCurrentTime = System.currentTimeMillis();
		super.notifyDataSetChanged();
	}
	
	public void setCount(int count) {
		// 至少保留一页
		mCount = count <= 0 ? 1 : count;
	}
	
	public interface FragmentFactory{
		public Fragment createFragment(int index);
	}
}
