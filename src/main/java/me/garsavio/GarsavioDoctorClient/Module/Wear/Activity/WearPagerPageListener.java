/*
 * Page factory for the records pager. Each page's WearDetailFragment gets the activity's shared
 * adapter, pager, type id and report id. It also gets a record number derived from the page index.
 */
package me.garsavio.GarsavioDoctorClient.Module.Wear.Activity;

import android.support.v4.app.Fragment;

import me.garsavio.GarsavioDoctorClient.Module.Wear.Adapter.WearPagerAdapter;
import me.garsavio.GarsavioDoctorClient.Module.Wear.Fragment.WearDetailFragment;

/**
 * Builds the page of one record. Records count back from the newest, so page index i shows record
 * getCount() - 1 - i (the last page is record 0).
 */
class WearPagerPageListener implements WearPagerAdapter.FragmentFactory {
    private final WearDetailActivity mActivity;

    WearPagerPageListener(WearDetailActivity activity) {
        mActivity = activity;
    }

    @Override
    public Fragment createFragment(int index) {
        WearDetailFragment fragment = new WearDetailFragment();
        // The fragment receives the shared adapter and pager so its left and right buttons can
        // move that pager.
        fragment.setPagerAdapter(mActivity.mAdapter);
        fragment.setViewPager(mActivity.mViewPager);
        fragment.setTypeId(mActivity.mTypeId);
        fragment.setReportId(mActivity.mReportId);
        // With 5 pages, index 0 gets record 4 and index 4 gets record 0. getCount() is read when a
        // page is created, so pages already built keep their number.
        fragment.setRecordNum(mActivity.mAdapter.getCount() - 1 - index);
        return fragment;
    }
}
