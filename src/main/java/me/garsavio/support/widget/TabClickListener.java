/*
 * Click handler for one indicator tab: it reports the click to NBSEventTrace and moves the
 * indicator's ViewPager to the fixed index given at construction.
 */
package me.garsavio.support.widget;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class TabClickListener implements View.OnClickListener {
	final ViewPagerIndicator indicator;
	final int index;

	TabClickListener(ViewPagerIndicator indicator, int index) {
		this.indicator = indicator;
		this.index = index;
	}

	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		indicator.mViewPager.setCurrentItem(index);
	}
}
