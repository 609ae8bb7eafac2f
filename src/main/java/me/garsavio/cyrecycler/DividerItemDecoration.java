/*
 * Reserves a strip the size of the drawable's intrinsic width or height after every item in
 * getItemOffsets, then paints the drawable into that strip in onDraw. Any orientation other than 0
 * is handled as vertical. A null drawable turns off both the drawing and the offsets.
 */
package me.garsavio.cyrecycler;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Draws the given drawable between list rows: below each row for a vertical list (orientation 1),
 * right of each column for a horizontal one (0).
 */
class DividerItemDecoration extends RecyclerView.ItemDecoration {
    private static final int HORIZONTAL = 0;

    /**
     * One Drawable is shared by all rows, so onDraw sets its bounds and draws it before moving on
     * to the next child.
     */
    private final Drawable mDivider;
    private final int mOrientation;

    DividerItemDecoration(Context context, int orientation, Drawable divider) {
        mOrientation = orientation;
        mDivider = divider;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (mDivider == null) {
            return;
        }
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (mOrientation == HORIZONTAL) {
                int left = child.getRight() + lp.rightMargin;
                mDivider.setBounds(left, parent.getPaddingTop(), left + mDivider.getIntrinsicWidth(),
                        parent.getHeight() - parent.getPaddingBottom());
            } else {
                // Example: a child bottom of 100, a bottom margin of 8 and an intrinsic height of
                // 2 give a divider from y 108 to 110. This matches the 2 px offset reserved below
                // that item.
                int top = child.getBottom() + lp.bottomMargin;
                mDivider.setBounds(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(),
                        top + mDivider.getIntrinsicHeight());
            }
            mDivider.draw(c);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (mDivider == null) {
            outRect.set(0, 0, 0, 0);
        } else if (mOrientation == HORIZONTAL) {
            outRect.set(0, 0, mDivider.getIntrinsicWidth(), 0);
        } else {
            outRect.set(0, 0, 0, mDivider.getIntrinsicHeight());
        }
    }
}
