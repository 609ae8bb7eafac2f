/*
 * Swiping is gated by one flag that both touch entry points check. While the flag is false, every
 * touch is refused before ViewPager sees it, so no drag can start.
 */
package me.garsavio.support.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A ViewPager whose swiping can be turned off (setScrollEnabled(false)); setCurrentItem still works.
 */
public class ScrollViewPager extends ViewPager {
    private boolean mScrollEnabled = true;

    public ScrollViewPager(Context context) {
        super(context);
    }

    public ScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollEnabled(boolean enabled) {
        mScrollEnabled = enabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The && short-circuits, so when scrolling is off the pager's intercept logic never runs
        // and children get every touch.
        return mScrollEnabled && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false here also stops the view from consuming the gesture stream while
        // disabled.
        return mScrollEnabled && super.onTouchEvent(ev);
    }
}
