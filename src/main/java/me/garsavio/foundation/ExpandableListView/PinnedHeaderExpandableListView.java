/*
 * The header view is never added as a child: onMeasure measures it, onLayout places it at the
 * top-left and calls refreshHeader, and dispatchDraw paints it over the rows, shifted by
 * mHeaderOffset. refreshHeader runs again on each scroll callback of a non-empty list, keeping
 * mHeaderGroup and mHeaderOffset in step with the first visible group. dispatchTouchEvent keeps
 * gestures that start inside the drawn header from reaching the rows under it.
 */
package me.garsavio.foundation.ExpandableListView;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.ExpandableListView;

/**
 * ExpandableListView that keeps the header of the first visible group pinned at the top. The
 * header view comes from {@link OnHeaderUpdateListener#getPinnedHeader()} and is refreshed through
 * updatePinnedHeader as the list scrolls; the next group's row pushes it up. Taps and long presses
 * on the pinned header go to the header click listeners.
 */
public class PinnedHeaderExpandableListView extends ExpandableListView implements AbsListView.OnScrollListener {

    public interface OnHeaderUpdateListener {
        View getPinnedHeader();

        void updatePinnedHeader(View headerView, boolean expanded, int firstVisibleGroupPos);
    }

    public interface OnHeaderClickListener {
        void onHeaderClick(int group, boolean expanded);
    }

    public interface OnHeaderLongClickListener {
        void onHeaderLongClick(int group);
    }

    private View mHeaderView;
    private int mHeaderWidth;
    private int mHeaderHeight;
    /**
     * -1 means no group is pinned. dispatchDraw then skips the header, and onHeader rejects every
     * touch.
     */
    private int mHeaderGroup = -1;
    private int mHeaderOffset;
    private OnHeaderUpdateListener mHeaderUpdateListener;
    private OnHeaderClickListener mHeaderClickListener;
    private OnHeaderLongClickListener mHeaderLongClickListener;
    private AbsListView.OnScrollListener mScrollListener;
    /**
     * True from a down inside the header until up or cancel. While it is set, every event of the
     * gesture is consumed here.
     */
    private boolean mTouchOnHeader;
    private boolean mLongPressed;
    /**
     * Posted after the long-press timeout on a down inside the header. It is removed on up, on
     * cancel, or when the finger leaves the header.
     */
    private final Runnable mLongPress = new Runnable() {
        @Override
        public void run() {
            mLongPressed = true;
            if (mHeaderLongClickListener != null && mHeaderGroup >= 0) {
                mHeaderLongClickListener.onHeaderLongClick(mHeaderGroup);
            }
        }
    };

    public PinnedHeaderExpandableListView(Context context) {
        super(context);
        // Registers this view as the real scroll listener. The override below only records the
        // caller's listener so that it can be forwarded to.
        super.setOnScrollListener(this);
    }

    public PinnedHeaderExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnScrollListener(this);
    }

    public PinnedHeaderExpandableListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        super.setOnScrollListener(this);
    }

    public void setOnHeaderUpdateListener(OnHeaderUpdateListener listener) {
        mHeaderUpdateListener = listener;
        // The header is fetched once per listener, and a null listener removes it. Resetting the
        // group keeps a stale header from being drawn.
        mHeaderView = listener == null ? null : listener.getPinnedHeader();
        mHeaderGroup = -1;
        requestLayout();
    }

    public void setOnHeaderClickListener(OnHeaderClickListener listener) {
        mHeaderClickListener = listener;
    }

    public void setOnHeaderLongClickListener(OnHeaderLongClickListener listener) {
        mHeaderLongClickListener = listener;
    }

    @Override
    public void setOnScrollListener(AbsListView.OnScrollListener listener) {
        mScrollListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (mHeaderView != null) {
            measureChild(mHeaderView, widthMeasureSpec, heightMeasureSpec);
            mHeaderWidth = mHeaderView.getMeasuredWidth();
            mHeaderHeight = mHeaderView.getMeasuredHeight();
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (mHeaderView != null) {
            mHeaderView.layout(0, 0, mHeaderWidth, mHeaderHeight);
            refreshHeader();
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (mHeaderView != null && mHeaderGroup >= 0) {
            int save = canvas.save();
            canvas.translate(0, mHeaderOffset);
            drawChild(canvas, mHeaderView, getDrawingTime());
            canvas.restoreToCount(save);
        }
    }

    /** Finds the first visible group, lets the listener fill the header, and works out the push-up offset. */
    private void refreshHeader() {
        if (mHeaderView == null || mHeaderUpdateListener == null) {
            return;
        }
        int first = getFirstVisiblePosition();
        long packed = getExpandableListPosition(first);
        // A NULL packed type means the first visible row is neither a group row nor a child row,
        // so no header is drawn.
        int group = getPackedPositionType(packed) == PACKED_POSITION_TYPE_NULL ? -1 : getPackedPositionGroup(packed);
        mHeaderGroup = group;
        mHeaderOffset = 0;
        if (group >= 0) {
            View next = null;
            if (getExpandableListAdapter() != null && group + 1 < getExpandableListAdapter().getGroupCount()) {
                // Turns the next group's flat position into an index among the on-screen children.
                // next stays null when that row is off screen.
                int index = getFlatListPosition(getPackedPositionForGroup(group + 1)) - first;
                next = index >= 0 && index < getChildCount() ? getChildAt(index) : null;
            }
            if (next != null && next.getTop() < mHeaderHeight) {
                // Example: a header height of 60 and the next group row's top at 40 give an offset
                // of -20, so the header's bottom edge sits on that row's top.
                mHeaderOffset = next.getTop() - mHeaderHeight;
            }
            mHeaderUpdateListener.updatePinnedHeader(mHeaderView, isGroupExpanded(group), group);
            // Re-measured at the size from onMeasure, so content set by updatePinnedHeader does
            // not change the header's size.
            mHeaderView.measure(MeasureSpec.makeMeasureSpec(mHeaderWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(mHeaderHeight, MeasureSpec.EXACTLY));
            mHeaderView.layout(0, 0, mHeaderWidth, mHeaderHeight);
        } else {
            mHeaderUpdateListener.updatePinnedHeader(mHeaderView, false, -1);
        }
        invalidate();
    }

    private boolean onHeader(MotionEvent ev) {
        // The hit area shrinks with the offset: with height 60 and offset -20, only y from 0 to 40
        // counts. x is bounded only on the right.
        return mHeaderView != null && mHeaderGroup >= 0
                && ev.getY() >= 0 && ev.getY() <= mHeaderHeight + mHeaderOffset && ev.getX() <= mHeaderWidth;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mTouchOnHeader = onHeader(ev);
                if (mTouchOnHeader) {
                    mLongPressed = false;
                    postDelayed(mLongPress, ViewConfiguration.getLongPressTimeout());
                    // Returning true takes the whole gesture away from the list, so no row under
                    // the header is pressed.
                    return true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mTouchOnHeader) {
                    // Leaving the header cancels the long press, but the gesture stays consumed.
                    // Moving back in does not restart the long press.
                    if (!onHeader(ev)) {
                        removeCallbacks(mLongPress);
                    }
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (mTouchOnHeader) {
                    mTouchOnHeader = false;
                    removeCallbacks(mLongPress);
                    // A click needs no earlier long press and an up that lands inside the header.
                    // It reports the pinned group and its current expanded state.
                    if (!mLongPressed && onHeader(ev) && mHeaderClickListener != null) {
                        mHeaderClickListener.onHeaderClick(mHeaderGroup, isGroupExpanded(mHeaderGroup));
                    }
                    return true;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                if (mTouchOnHeader) {
                    mTouchOnHeader = false;
                    removeCallbacks(mLongPress);
                    return true;
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (mScrollListener != null) {
            mScrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Only a non-empty list refreshes the header. The caller's listener gets the callback
        // either way.
        if (totalItemCount > 0) {
            refreshHeader();
        }
        if (mScrollListener != null) {
            mScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }
}
