/*
 * Draws DOT_COUNT dots across the view's width and advances the bright one every STEP_MS while
 * mStatus is 1. setStatus stores the status and posts a DotUpdateRunnable to the view's thread.
 * update posts a DotAnimationRunnable only when mHasRunnable shows that no step is pending, so
 * repeated calls do not stack timers.
 */
package me.garsavio.video.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A row of dots with one highlighted dot that walks along while the call is being connected
 * (mStatus 1); any other status stops the walk.
 */
public class CallDotView extends View {
    private static final int DOT_COUNT = 5;
    private static final long STEP_MS = 300;

    int mStatus;
    /**
     * Set when a step is posted; while it is true, update posts nothing more.
     */
    boolean mHasRunnable;
    private int mSpecialIndex;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CallDotView(Context context) {
        super(context);
    }

    public CallDotView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStatus(int status) {
        mStatus = status;
        post(new DotUpdateRunnable(this));
    }

    void updateSpecialIndex() {
        // Wraps at DOT_COUNT: with 5 dots the index runs 0, 1, 2, 3, 4, 0.
        mSpecialIndex = (mSpecialIndex + 1) % DOT_COUNT;
    }

    /** Schedules the next step unless one is already pending. */
    void update() {
        if (mStatus == 1 && !mHasRunnable) {
            mHasRunnable = true;
            postDelayed(new DotAnimationRunnable(this), STEP_MS);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Each dot sits centred in its own slot of the width, with a radius of a quarter of the
        // smaller of slot and height. For example, 200x20 px gives step 40, radius 5 and centres
        // at 20, 60, 100, 140 and 180.
        float step = getWidth() / (float) DOT_COUNT;
        float radius = Math.min(step, getHeight()) / 4f;
        for (int i = 0; i < DOT_COUNT; i++) {
            mPaint.setColor(i == mSpecialIndex ? 0xffffffff : 0x66ffffff);
            canvas.drawCircle(step * i + step / 2, getHeight() / 2f, radius, mPaint);
        }
    }
}
