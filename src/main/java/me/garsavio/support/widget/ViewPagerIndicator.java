/*
 * Keeps a strip of equal-width tabs in step with a ViewPager. setTabItemTitles builds one TextView
 * per title. setViewPager attaches a PagerIndicatorListener, which forwards pager events back into
 * resetTextViewColor, highLightTextView and scroll. scroll stores the underline offset in
 * mTranslationX, and dispatchDraw paints a one-tab-wide bar there after the children are drawn.
 * Call setTabItemTitles before setViewPager so the first highlight finds its tab.
 */
package me.garsavio.support.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * A row of tab titles over a ViewPager: the selected title is highlighted, a line under the tabs
 * follows the scroll, and clicking a title moves the pager there. Page events are passed on to
 * the listener set with setOnPageChangeListener.
 */
public class ViewPagerIndicator extends LinearLayout {
    public interface OnPageChangeListener {
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }

    private static final int COLOR_NORMAL = 0xFF666666;
    private static final int COLOR_HIGHLIGHT = 0xFF1EA0E6;

    ViewPager mViewPager;
    /**
     * Package-visible so the pager listener can pass page events on; it may be null.
     */
    OnPageChangeListener onPageChangeListener;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Left edge of the underline in pixels, written only by scroll.
     */
    private float mTranslationX;

    public ViewPagerIndicator(Context context) {
        this(context, null);
    }

    public ViewPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setWillNotDraw(false);
        mPaint.setColor(COLOR_HIGHLIGHT);
    }

    public void setTabItemTitles(List<String> titles) {
        // Old tabs are dropped, so calling this again replaces the strip rather than appending to
        // it.
        removeAllViews();
        // A null list leaves an empty strip, and dispatchDraw then draws no underline.
        if (titles == null) return;
        for (int i = 0; i < titles.size(); i++) {
            TextView tv = new TextView(getContext());
            tv.setGravity(Gravity.CENTER);
            tv.setText(titles.get(i));
            tv.setTextColor(COLOR_NORMAL);
            tv.setOnClickListener(new TabClickListener(this, i));
            // Zero width with weight 1 gives every tab the same share, which the underline maths
            // in scroll and dispatchDraw relies on.
            addView(tv, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
    }

    public void setOnPageChangeListener(OnPageChangeListener listener) {
        onPageChangeListener = listener;
    }

    public void setViewPager(ViewPager viewPager, int pos) {
        mViewPager = viewPager;
        viewPager.addOnPageChangeListener(new PagerIndicatorListener(this));
        viewPager.setCurrentItem(pos);
        resetTextViewColor();
        highLightTextView(pos);
        // Before layout getWidth() is 0, so the underline starts at 0 until a later scroll call.
        scroll(pos, 0);
    }

    void resetTextViewColor() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof TextView) ((TextView) getChildAt(i)).setTextColor(COLOR_NORMAL);
        }
    }

    void highLightTextView(int pos) {
        // getChildAt returns null for an index outside the tabs, the instanceof test fails, and
        // nothing changes.
        if (getChildAt(pos) instanceof TextView) ((TextView) getChildAt(pos)).setTextColor(COLOR_HIGHLIGHT);
    }

    void scroll(int position, float offset) {
        // The minimum of 1 avoids a division by zero while there are no tabs.
        int count = Math.max(1, getChildCount());
        // Example: width 900 with 3 tabs gives 300 per tab; position 1 at offset 0.5 puts the
        // underline at 450.
        mTranslationX = getWidth() / (float) count * (position + offset);
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        int count = getChildCount();
        if (count == 0) return;
        float tabWidth = getWidth() / (float) count;
        // 3 dp, converted to pixels with the screen density.
        float lineHeight = 3 * getResources().getDisplayMetrics().density;
        canvas.drawRect(mTranslationX, getHeight() - lineHeight, mTranslationX + tabWidth, getHeight(), mPaint);
    }
}
