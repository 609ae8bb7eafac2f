/*
 * Draws its own background: a rounded body inset by padding on the arrow's side, and a triangle in
 * that padding strip whose tip touches the view's edge. The arrow's place along the edge is worked
 * out on each draw from the screen positions of this view and the anchor. Children are laid out
 * inside the body because the padding matches the arrow's size.
 */
package me.garsavio.support.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A rounded bubble with a small arrow on one side (setDir) that points at the centre of the
 * anchor view (setAnchor).
 */
public class BubbleLayout extends LinearLayout {
    public enum BubbleDirection {
        LEFT, TOP, RIGHT, BOTTOM
    }

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    /**
     * The arrow's depth and half its base, and also the corner radius: 8 dp, e.g. 24 px at density
     * 3.
     */
    private final float mArrow;
    private BubbleDirection mDir = BubbleDirection.TOP;
    private View mAnchor;

    public BubbleLayout(Context context) {
        this(context, null);
    }

    public BubbleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A ViewGroup skips onDraw unless this flag is cleared.
        setWillNotDraw(false);
        mPaint.setColor(0xEE333333);
        mArrow = 8 * context.getResources().getDisplayMetrics().density;
        updatePadding();
    }

    public void setDir(BubbleDirection dir) {
        mDir = dir;
        updatePadding();
        invalidate();
    }

    public void setAnchor(View anchor) {
        mAnchor = anchor;
        invalidate();
    }

    private void updatePadding() {
        int a = (int) mArrow;
        // Only the arrow's side gets padding, as deep as the arrow, so children stay clear of it;
        // any padding set elsewhere is replaced.
        setPadding(mDir == BubbleDirection.LEFT ? a : 0, mDir == BubbleDirection.TOP ? a : 0,
                mDir == BubbleDirection.RIGHT ? a : 0, mDir == BubbleDirection.BOTTOM ? a : 0);
    }

    /** The anchor's centre along this view's edge (x for TOP/BOTTOM, y for LEFT/RIGHT). */
    private float arrowPosition(boolean horizontal) {
        float size = horizontal ? getWidth() : getHeight();
        // Without an anchor the arrow sits in the middle of the edge.
        if (mAnchor == null) return size / 2;
        int[] mine = new int[2];
        int[] other = new int[2];
        getLocationOnScreen(mine);
        mAnchor.getLocationOnScreen(other);
        // The anchor's centre relative to this view: this view at x 100 and a 40 px anchor at x
        // 300 give 300 − 100 + 20 = 220.
        float pos = horizontal ? other[0] - mine[0] + mAnchor.getWidth() / 2f : other[1] - mine[1] + mAnchor.getHeight() / 2f;
        // Keeps the arrow's base, which spans a on either side of the centre, at least a from each
        // end and so clear of the corners of radius a.
        return Math.max(2 * mArrow, Math.min(size - 2 * mArrow, pos));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth(), h = getHeight(), a = mArrow;
        // The body fills the view minus the padding strip that updatePadding set for the arrow.
        RectF body = new RectF(getPaddingLeft(), getPaddingTop(), w - getPaddingRight(), h - getPaddingBottom());
        canvas.drawRoundRect(body, a, a, mPaint);
        mPath.reset();
        switch (mDir) {
            case TOP: {
                float x = arrowPosition(true);
                // The base lies on the body's top edge at y = a, and the tip on the view's top
                // edge.
                mPath.moveTo(x - a, a);
                mPath.lineTo(x, 0);
                mPath.lineTo(x + a, a);
                break;
            }
            case BOTTOM: {
                float x = arrowPosition(true);
                mPath.moveTo(x - a, h - a);
                mPath.lineTo(x, h);
                mPath.lineTo(x + a, h - a);
                break;
            }
            case LEFT: {
                float y = arrowPosition(false);
                mPath.moveTo(a, y - a);
                mPath.lineTo(0, y);
                mPath.lineTo(a, y + a);
                break;
            }
            // RIGHT falls here.
            default: {
                float y = arrowPosition(false);
                mPath.moveTo(w - a, y - a);
                mPath.lineTo(w, y);
                mPath.lineTo(w - a, y + a);
            }
        }
        mPath.close();
        canvas.drawPath(mPath, mPaint);
        super.onDraw(canvas);
    }
}
