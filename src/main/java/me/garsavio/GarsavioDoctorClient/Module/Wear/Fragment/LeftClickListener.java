/*
 * Click handler that holds its page's pager index. It moves the fragment's pager to index minus 1,
 * where WearPagerPageListener puts the next older record.
 */
package me.garsavio.GarsavioDoctorClient.Module.Wear.Fragment;

import android.view.View;

/**
 * Pages to the older record.
 */
class LeftClickListener implements View.OnClickListener {
    private final WearDetailFragment mFragment;
    private final int mPagerIndex;

    LeftClickListener(WearDetailFragment fragment, int pagerIndex) {
        mFragment = fragment;
        mPagerIndex = pagerIndex;
    }

    @Override
    public void onClick(View v) {
        mFragment.getViewPager().setCurrentItem(mPagerIndex - 1);
    }
}
