/*
 * Arranges child views in rows. onMeasure first measures every child without constraints.
 * measureChildren then bins the children into LineRow entries: each child goes into the existing
 * row with the most room left that still fits it, otherwise into a new row. A later, narrower
 * child can therefore land in an earlier row, out of child order. The pass also records the
 * content size that onMeasure reports. onLayout rebuilds the rows against the final bounds, and
 * layoutChildren places them left to right, rows top to bottom, with the configured spacing
 * between them.
 */
package me.garsavio.Common.Widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.LinkedList;

import me.garsavio.GarsavioDoctorClient.R;

/**
 * Lays out its children in lines, placing each child on the line with the most room left, or on a new line when none fits.
 * Use HorizontalSpacing and VerticalSpacing to accomodate the borders of each view.
 */
public class LineWrapLayout extends ViewGroup {

    /**
     * Holds the rows from the latest measureChildren call. Both onMeasure and onLayout rebuild it,
     * and layoutChildren reads it.
     */
    private ArrayList<LineRow> mLineList        = new ArrayList<LineRow>();

    private int                mHorizontalSpacing = 0;
    private int                mVerticalSpacing   = 0;

    private int                mMaxWidth        = 0;
    private int                mMaxHeight       = 0;

    public LineWrapLayout(Context context) {
        super(context);
    }

    public LineWrapLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        
        TypedArray array = context.obtainStyledAttributes(attributeSet, R.styleable.LineWrapLayout);
        // Reads the first and second attributes of the LineWrapLayout styleable, in pixels,
        // defaulting to 0.
        mHorizontalSpacing = array.getDimensionPixelSize(0, 0);
        mVerticalSpacing = array.getDimensionPixelSize(1, 0);
        array.recycle();        
    }

    public LineWrapLayout(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);

        TypedArray array = context.obtainStyledAttributes(attributeSet, R.styleable.LineWrapLayout);
        mHorizontalSpacing = array.getDimensionPixelSize(0, 0);
        mVerticalSpacing = array.getDimensionPixelSize(1, 0);
        array.recycle();
    }

    /**
     * Best fit by most room: among rows with at least width left, it picks the one with the most
     * remaining width, and the earlier row wins a tie. For rows with 50 and 80 left, a 40 px child
     * joins the 80 row, leaving 40 minus the spacing. It returns false when no row fits, and the
     * caller then opens a new row.
     */
    private boolean accomodateChild(View view, int width, int height) {
        boolean success = false;

        LineRow row = null;
        for (int i = 0; i < mLineList.size(); i++) {
            LineRow it = mLineList.get(i);
            if (it.remainingWidth >= width) {
                if (row == null || it.remainingWidth > row.remainingWidth) {
                    row = it;
                }
            }
        }

        if (row != null) {
            success = true;

            row.lineHeight = height > row.lineHeight ? height : row.lineHeight;
            row.remainingWidth -= width;
            row.remainingWidth -= mHorizontalSpacing;
            row.views.add(view);
        }

        return success;
    }

    private void layoutChildren(int l, int t, int r, int b) {
        // These bounds are in the parent's coordinates. Each layout call below subtracts left and
        // adds the left padding back, so positions end up relative to this view, with the first
        // child at the padding edge.
        int left = l + getPaddingLeft();
        int top = t + getPaddingTop();
        int right = r - getPaddingRight();
        int bottom = b - getPaddingBottom();

        int lineTop = top;
        int childLeft = left;

        for (LineRow row : mLineList) {
            childLeft = left;
            for (View view : row.views) {
                if (view.getVisibility() == View.GONE)
                    continue;

                int w = view.getLayoutParams().width;
                int h = view.getLayoutParams().height;

                // An explicit pixel size in the layout params wins. MATCH_PARENT and WRAP_CONTENT
                // are negative, so they fall back to the measured size.
                w = w >= 0 ? w : view.getMeasuredWidth();
                h = h >= 0 ? h : view.getMeasuredHeight();

                // A lone child wider than the content area is clamped to that width. Nothing
                // follows it in the row, so childLeft is not advanced.
                if (row.views.size() == 1 && w > right - left) {
                    view.layout(childLeft - left + getPaddingLeft(), lineTop - top + getPaddingTop(), right - left + getPaddingLeft(), lineTop - top + h
                            + getPaddingTop());
                } else {
                    view.layout(childLeft - left + getPaddingLeft(), lineTop - top + getPaddingTop(), childLeft + w - left + getPaddingLeft(), lineTop - top
                            + h + getPaddingTop());
                    childLeft += w + mHorizontalSpacing;
                }
            }

            // Each row advances by its tallest child.
            lineTop += row.lineHeight + mVerticalSpacing;
        }
    }

    /**
     * Figures out the breakdown of views by line.
     */
    private void measureChildren(int l, int t, int r, int b) {
        // Cleared first because every measure and layout pass rebuilds the rows from scratch.
        mLineList.clear();

        mMaxWidth = 0;
        mMaxHeight = 0;

        for (int i = 0; i < getChildCount(); i++) {
            View view = getChildAt(i);
            if (view.getVisibility() == View.GONE)
                continue;

            int w = view.getLayoutParams().width;
            int h = view.getLayoutParams().height;

            w = w >= 0 ? w : view.getMeasuredWidth();
            h = h >= 0 ? h : view.getMeasuredHeight();

            // If there's no existing row that can accomodate this view, create a new row and add it.
            if (!accomodateChild(view, w, h)) {
                LineRow row = new LineRow();
                // Content width minus this child and one trailing spacing. With width 300, padding
                // 10 on each side, a 100 px child and spacing 8, that leaves 172.
                row.remainingWidth = r - l - getPaddingLeft() - getPaddingRight() - w
                        - mHorizontalSpacing;
                row.lineHeight = h;
                row.views.add(view);

                mLineList.add(row);
            }
        }

        if (mLineList.size() == 0) {
            mMaxWidth = mMaxHeight = 0;
        } else {
            if (mLineList.size() > 1) {
                // Once the content wraps, the full content width is reported.
                mMaxWidth = r - l - getPaddingLeft() - getPaddingRight();
            } else {
                mMaxWidth = r - l - getPaddingLeft() - getPaddingRight();
                // A single row reports only the width it uses, trailing spacing included: 280 -
                // 172 = 108 in the example above. When the remaining width is negative, min keeps
                // the content width.
                mMaxWidth = Math.min(mMaxWidth, mMaxWidth - mLineList.get(0).remainingWidth);
            }

            // Sums the row heights plus one vertical spacing between each pair of rows.
            for (int i = mMaxHeight = 0; i < mLineList.size(); i++) {
                mMaxHeight += mLineList.get(i).lineHeight;
                if (i > 0)
                    mMaxHeight += mVerticalSpacing;
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Calculates where on each line the views should lie.
        measureChildren(l, t, r, b);

        // Layout the children
        layoutChildren(l, t, r, b);
    }

    @Override
    protected void onMeasure(int wSpec, int hSpec) {
        // Sets a provisional size from the specs. The rows below are computed against that width.
        super.onMeasure(wSpec, hSpec);

        // Let each child measure itself without constraints to learn how big it wants to be.
        for (int i = 0; i < getChildCount(); i++)
            getChildAt(i).measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);

        int w = getMeasuredWidth();
        int h = getMeasuredHeight();

        measureChildren(0, 0, w, h);

        int width = mMaxWidth + getPaddingLeft() + getPaddingRight();
        int height = mMaxHeight + getPaddingTop() + getPaddingBottom();

        // The mode is read by masking the spec's bits. When the EXACTLY bit is set, the size
        // chosen by super.onMeasure is kept; otherwise the content size plus padding is used.
        if ((wSpec & MeasureSpec.EXACTLY) <= 0) {
            if ((wSpec & MeasureSpec.AT_MOST) > 0)
                w = Math.max(w, width);
            else
                w = width;
        }

        if ((hSpec & MeasureSpec.EXACTLY) <= 0) {
            if ((hSpec & MeasureSpec.AT_MOST) > 0)
                h = Math.max(h, height);
            else
                h = height;
        }

        setMeasuredDimension(w, h);
    }

    /**
     * One row: the width still free after its children and a trailing spacing for each, the height
     * of its tallest child, and its children in the order they were added.
     */
    private static final class LineRow {
        public int                remainingWidth   = 0;
        public int                lineHeight = 0;
        public LinkedList<View>   views      = new LinkedList<View>();
    }
}
