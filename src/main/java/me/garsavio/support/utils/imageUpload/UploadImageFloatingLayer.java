/*
 * A view whose only drawing is one half-transparent black rectangle, sized from the progress given
 * to setProgress.
 */
package me.garsavio.support.utils.imageUpload;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Dark layer over an image cell while it uploads: the part not yet uploaded stays covered, so the
 * cover shrinks from the bottom as progress (0-100) grows.
 */
public class UploadImageFloatingLayer extends View {

    private final Paint mPaint = new Paint();
    private int mProgress;

    public UploadImageFloatingLayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(Color.argb(128, 0, 0, 0));
    }

    public void setProgress(int progress) {
        // Out-of-range values are clamped: 150 draws no cover and -5 covers the whole view.
        // invalidate schedules the redraw.
        mProgress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The cover runs from the top down to height × (100 − progress) / 100. At 30 on a 200 px
        // view it covers the top 140 px, and dividing by 100f keeps the fraction.
        canvas.drawRect(0, 0, getWidth(), getHeight() * (100 - mProgress) / 100f, mPaint);
    }
}
