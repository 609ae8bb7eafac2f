/*
 * One runnable, mNext, reposts itself on a main-thread handler while mRunning is true.
 * startAutoScroll and stopAutoScroll set the flag and add or remove the pending post, and
 * detaching from the window stops it.
 */
package me.garsavio.support.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * A ViewPager that moves to the next page every setInterval milliseconds between startAutoScroll
 * and stopAutoScroll (wrapping to the first page after the last).
 */
public class CYAutoScrollViewPager extends ViewPager {
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private long mInterval = 3000;
    private boolean mRunning;
    private final Runnable mNext = new Runnable() {
        @Override
        public void run() {
            // Stops the chain if a post runs after stopAutoScroll has cleared the flag.
            if (!mRunning) return;
            if (getAdapter() != null && getAdapter().getCount() > 1) {
                // The modulo wraps around: with 3 pages, page 2 goes to 0. With fewer than 2 pages
                // nothing moves, but the timer keeps going.
                setCurrentItem((getCurrentItem() + 1) % getAdapter().getCount(), true);
            }
            mHandler.postDelayed(this, mInterval);
        }
    };

    public CYAutoScrollViewPager(Context context) {
        super(context);
    }

    public CYAutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setInterval(long interval) {
        // Takes effect from the next post.
        mInterval = interval;
    }

    public void startAutoScroll() {
        // Clearing first keeps repeated starts from running two chains at once.
        stopAutoScroll();
        mRunning = true;
        mHandler.postDelayed(mNext, mInterval);
    }

    public void stopAutoScroll() {
        mRunning = false;
        mHandler.removeCallbacks(mNext);
    }

    @Override
    protected void onDetachedFromWindow() {
        stopAutoScroll();
        super.onDetachedFromWindow();
    }
}
