/*
 * Keeps a looping banner pager and its dot indicator in step. Selecting a page moves the dot. When
 * a swipe settles, the pager jumps without animation from a padding page to its matching real
 * page. Both steps read the current item through getLoopPosition.
 */
package me.garsavio.GarsavioDoctorClient.home.homemsg;

import android.support.v4.view.ViewPager;

class BannerPageChangeListener implements ViewPager.OnPageChangeListener {
    final MainPageFragment fragment;

    final MainPageFragment.BannerPagerAdapter adapter;

    BannerPageChangeListener(MainPageFragment fragment, MainPageFragment.BannerPagerAdapter adapter) {
        this.fragment = fragment;
        this.adapter = adapter;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Real pages sit at items 1 through getRealCount(), so one is subtracted to get the
        // zero-based dot index. Padding item 0 maps to getRealCount(), which lights the last dot.
        fragment.mHeaderHolder.bannerDotView.setPosition(getLoopPosition() - 1);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            // Waiting for the idle state lets the swipe animation end before the swap, and passing
            // false keeps the swap from showing.
            fragment.mHeaderHolder.bannerPager.setCurrentItem(getLoopPosition(), false);
        }
    }

    // maps the padding pages at both ends back onto the real pages for looping
    private int getLoopPosition() {
        int currentPosition = fragment.mHeaderHolder.bannerPager.getCurrentItem();

        if (currentPosition == 0) {
            currentPosition = adapter.getRealCount();
        } else if (currentPosition == adapter.getCount() - 1) {
            currentPosition = adapter.getStartPosition();
        }

        return currentPosition;
    }
}
