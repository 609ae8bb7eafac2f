/*
 * Bridges ViewPager page events to ViewPagerIndicator. A selected page has all tab colours reset
 * and the new tab highlighted, and scrolling moves the indicator by position and offset. Every
 * event is then passed on to the indicator's own onPageChangeListener when one is set.
 */
package me.garsavio.support.widget;

import android.support.v4.view.ViewPager;

class PagerIndicatorListener implements ViewPager.OnPageChangeListener {
	final ViewPagerIndicator indicator;

	PagerIndicatorListener(ViewPagerIndicator indicator) {
		this.indicator = indicator;
	}

	public void onPageSelected(int pos) {
		// Resetting first clears the previous tab's highlight, so only the newly selected tab
		// stays highlighted.
		indicator.resetTextViewColor();
		indicator.highLightTextView(pos);
		if (indicator.onPageChangeListener != null)
			indicator.onPageChangeListener.onPageSelected(pos);
	}

	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		indicator.scroll(position, positionOffset);
		if (indicator.onPageChangeListener != null)
			indicator.onPageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
	}

	public void onPageScrollStateChanged(int state) {
		if (indicator.onPageChangeListener != null)
			indicator.onPageChangeListener.onPageScrollStateChanged(state);
	}
}
