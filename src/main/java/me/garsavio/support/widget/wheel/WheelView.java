/*
 * Draws a vertical list of text rows from an ArrayWheelAdapter with mCurrentItem on the centre
 * line. Every selection change, whether by adapter swap, drag or tap, goes through setCurrentItem,
 * which clamps the index and redraws. The view's height is derived from the text size and row
 * count, and rows are laid out by the same rowHeight used for touch maths.
 */
package me.garsavio.support.widget.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A picker that shows visibleItems rows around the current item (drawn in the middle, the others
 * fainter). Dragging moves by whole rows, a tap above/below the middle moves one row.
 */
public class WheelView extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ArrayWheelAdapter<?> mAdapter;
    private int mCurrentItem;
    /**
     * Rows drawn are visibleItems / 2 on each side of the centre, so an even count such as 4 still
     * draws 5 rows.
     */
    private int mVisibleItems = 5;
    private float mDownY;
    /**
     * The touch-down position and item; a drag is measured from these, not from the last move.
     */
    private int mDownItem;

    public WheelView(Context context) {
        super(context);
        init();
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(35);
    }

    public void setAdapter(ArrayWheelAdapter<?> adapter) {
        mAdapter = adapter;
        // Re-clamps the old index against the new adapter's size.
        setCurrentItem(mCurrentItem);
    }

    public ArrayWheelAdapter<?> getAdapter() {
        return mAdapter;
    }

    public void setVisibleItems(int count) {
        mVisibleItems = Math.max(1, count);
        requestLayout();
    }

    public void setTextSize(int size) {
        mPaint.setTextSize(size);
        requestLayout();
        invalidate();
    }

    /** Clamped to the adapter's items. */
    public void setCurrentItem(int index) {
        int count = mAdapter == null ? 0 : mAdapter.getItemsCount();
        // Example with 10 items: 12 becomes 9, -3 becomes 0; an empty or missing adapter gives 0.
        mCurrentItem = count == 0 ? 0 : Math.max(0, Math.min(count - 1, index));
        invalidate();
    }

    public int getCurrentItem() {
        return mCurrentItem;
    }

    private float rowHeight() {
        // With the default text size of 35 a row is 56 px.
        return mPaint.getTextSize() * 1.6f;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Example: 56 px rows times 5 visible gives 280 px plus padding, as a wish that
        // resolveSize may cut down.
        int height = (int) (rowHeight() * mVisibleItems) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mAdapter == null) return;
        float row = rowHeight();
        float centerY = getHeight() / 2f;
        int half = mVisibleItems / 2;
        for (int i = -half; i <= half; i++) {
            String text = mAdapter.getItem(mCurrentItem + i);
            if (text == null) continue;
            mPaint.setAlpha(i == 0 ? 255 : 110);
            // Subtracting the midpoint of ascent and descent moves the baseline so each text line
            // is centred on its row.
            canvas.drawText(text, getWidth() / 2f, centerY + i * row - (mPaint.ascent() + mPaint.descent()) / 2, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = event.getY();
                mDownItem = mCurrentItem;
                return true;
            case MotionEvent.ACTION_MOVE:
                // Example: with 56 px rows, a finger 112 px below its start gives round(2) = 2, so
                // the item two earlier is shown; dragging down moves back through the list.
                setCurrentItem(mDownItem - Math.round((event.getY() - mDownY) / rowHeight()));
                return true;
            case MotionEvent.ACTION_UP:
                // A release within a quarter row of the down point counts as a tap.
                if (Math.abs(event.getY() - mDownY) < rowHeight() / 4) {
                    float offset = event.getY() - getHeight() / 2f;
                    // Only a tap more than half a row from the centre moves the selection, one
                    // step toward the side tapped.
                    if (Math.abs(offset) > rowHeight() / 2) setCurrentItem(mCurrentItem + (offset > 0 ? 1 : -1));
                }
                return true;
        }
        return super.onTouchEvent(event);
    }
}
