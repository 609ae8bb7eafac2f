/*
 * Lays visible children out in rows that wrap at the content width. measureChildren rebuilds
 * mLineList and the content size in mMaxWidth and mMaxHeight, and layoutChildren places views from
 * that list, so grouping must run first with the same bounds. A child joins the existing row with
 * the most room left that still fits it, so a row can mix children from anywhere in child order;
 * rows stack top to bottom in the order they were created.
 */
package me.garsavio.support.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;

import me.garsavio.support.R;

public class LineWrapLayout extends ViewGroup {

    /**
     * Rows of visible children in creation order, cleared and refilled by every measureChildren
     * call.
     */
    private ArrayList<Line> mLineList = new ArrayList<LineWrapLayout.Line>();
    private int mHorizontalSpacing = 0;
    private int mVerticalSpacing = 0;
    private int mMaxWidth = 0;
    private int mMaxHeight = 0;

    public LineWrapLayout(Context context) {
        super(context);
    }

    public LineWrapLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.LineWrapLayout);
        mHorizontalSpacing = a.getDimensionPixelSize(R.styleable.LineWrapLayout_spacingHorizontal, 0);
        mVerticalSpacing = a.getDimensionPixelSize(R.styleable.LineWrapLayout_spacingVertical, 0);
        a.recycle();
    }

    public LineWrapLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.LineWrapLayout);
        mHorizontalSpacing = a.getDimensionPixelSize(R.styleable.LineWrapLayout_spacingHorizontal, 0);
        mVerticalSpacing = a.getDimensionPixelSize(R.styleable.LineWrapLayout_spacingVertical, 0);
        a.recycle();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Grouping is redone here because r - l is the final width, which can differ from the
        // width onMeasure grouped against.
        measureChildren(l, t, r, b);
        layoutChildren(l, t, r, b);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Each child is measured with no constraint (mode UNSPECIFIED, size 0), so its
            // measured size is its natural size for the grouping below.
            child.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
        }

        int measureWidth = getMeasuredWidth();
        int measuredHeight = getMeasuredHeight();
        measureChildren(0, 0, measureWidth, measuredHeight);
        // Content size plus padding; a dimension whose spec mode is EXACTLY keeps the size from
        // super.onMeasure instead.
        int width = mMaxWidth + getPaddingLeft() + getPaddingRight();
        int height = mMaxHeight + getPaddingTop() + getPaddingBottom();
        int w = measureWidth;
        int h = measuredHeight;

        if ((widthMeasureSpec & MeasureSpec.EXACTLY) <= 0) {
            if ((widthMeasureSpec & MeasureSpec.AT_MOST) > 0) {
                w = Math.max(measureWidth, width);
            } else {
                w = width;
            }
        }

        if ((heightMeasureSpec & MeasureSpec.EXACTLY) <= 0) {
            if ((heightMeasureSpec & MeasureSpec.AT_MOST) > 0) {
                h = Math.max(measuredHeight, height);
            } else {
                h = height;
            }
        }

        setMeasuredDimension(w, h);
    }

    private void measureChildren(int l, int t, int r, int b) {
        mLineList.clear();
        mMaxWidth = 0;
        mMaxHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);

            if (child.getVisibility() == View.GONE) {
                continue;
            }

            // A fixed width or height in the layout params wins; MATCH_PARENT and WRAP_CONTENT are
            // negative and fall back to the measured size.
            LayoutParams params = child.getLayoutParams();

            int childWidth = params.width;
            int childHeight = params.height;

            if (childWidth < 0) {
                childWidth = child.getMeasuredWidth();
            }

            if (childHeight < 0) {
                childHeight = child.getMeasuredHeight();
            }

            boolean result = accomodateChild(child, childWidth, childHeight);

            if (!result) {
                Line line = new Line();
                // A new row starts with the content width minus this child and one spacing; e.g.
                // content width 300, spacing 10, widths 100, 150, 80: the first row keeps 190, the
                // 150 child joins it leaving 30, and the 80 child starts a second row with 210.
                line.remainingWidth = r - l - getPaddingLeft() - getPaddingRight() - childWidth - mHorizontalSpacing;
                line.lineHeight = childHeight;
                line.views.add(child);
                mLineList.add(line);
            }
        }

        if (mLineList.size() == 0) {
            mMaxWidth = 0;
            mMaxHeight = 0;
        } else {
            // Several rows fill the whole space; one row reports what it used, e.g. 300 - 30 = 270
            // including the trailing spacing, with min capping a negative remainder at the full
            // space.
            if (mLineList.size() > 1) {
                mMaxWidth = r - l - getPaddingLeft() - getPaddingRight();
            } else {
                mMaxWidth = r - l - getPaddingLeft() - getPaddingRight();
                mMaxWidth = Math.min(mMaxWidth, mMaxWidth - mLineList.get(0).remainingWidth);
            }

            mMaxHeight = 0;
            // Row heights plus one vertical spacing between each pair of rows; e.g. rows of 40 and
            // 50 with spacing 8 give 98.
            for (int i = 0; i < mLineList.size(); i++) {
                mMaxHeight += mLineList.get(i).lineHeight;
                if (i > 0) {
                    mMaxHeight += mVerticalSpacing;
                }
            }
        }
    }

    /**
     * Picks the fitting row with the most room, the earliest on ties, raises its height to a
     * taller child's and charges it the child's width plus one spacing; false means no row fits.
     */
    private boolean accomodateChild(View child, int childWidth, int childHeight) {
        int pos = -1;

        for (int i = 0; i < mLineList.size(); i++) {
            Line line = mLineList.get(i);
            if (line.remainingWidth >= childWidth) {
                if (pos < 0 || line.remainingWidth > mLineList.get(pos).remainingWidth) {
                    pos = i;
                }
            }
        }

        if (pos >= 0) {
            Line line = mLineList.get(pos);
            if (childHeight > line.lineHeight) {
                line.lineHeight = childHeight;
            }
            line.remainingWidth -= childWidth;
            line.remainingWidth -= mHorizontalSpacing;
            line.views.add(child);
        }

        return pos >= 0;
    }

    private void layoutChildren(int l, int t, int r, int b) {
        // Children are placed relative to this view: each layout call subtracts left and top and
        // adds the padding back, so every row starts at the left padding.
        int left = l + getPaddingLeft();
        int top = t + getPaddingTop();
        int right = r - getPaddingRight();
        int bottom = b - getPaddingBottom();

        int maxWidth = right - left;

        Iterator<Line> iter = mLineList.iterator();
        int y = top;
        while (iter.hasNext()) {
            Line line = iter.next();
            int x = left;
            Iterator<View> viewIter = line.views.iterator();
            while (viewIter.hasNext()) {
                View view = viewIter.next();
                if (view.getVisibility() == View.GONE) {
                    continue;
                }

                LayoutParams params = view.getLayoutParams();

                int childWidth = params.width;
                int childHeight = params.height;

                if (childWidth < 0) {
                    childWidth = view.getMeasuredWidth();
                }

                if (childHeight < 0) {
                    childHeight = view.getMeasuredHeight();
                }

                // A row holding only a child wider than the content width gets that child cut to
                // end at the right padding.
                if (line.views.size() == 1 && childWidth > maxWidth) {
                    view.layout(x - left + getPaddingLeft(), y - top + getPaddingTop(), right - left
                            + getPaddingLeft(), y + childHeight - top + getPaddingTop());
                } else {
                    view.layout(x - left + getPaddingLeft(), y - top + getPaddingTop(), x + childWidth - left
                            + getPaddingLeft(), y + childHeight - top + getPaddingTop());
                    x += childWidth;
                    x += mHorizontalSpacing;
                }
            }

            // Views in a row are top-aligned, and the next row starts below this row's tallest
            // view plus the vertical spacing.
            y += line.lineHeight;
            y += mVerticalSpacing;
        }
    }

    private static class Line {
        public int remainingWidth = 0;
        public int lineHeight = 0;
        public LinkedList<View> views = new LinkedList<View>();
    }
}
