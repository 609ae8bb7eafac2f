/*
 * Draws a pie chart inside the view's bounds. It paints a full background disc, then one filled
 * wedge per ratio, starting at 12 o'clock and running clockwise, with wedge i colored mColors[i].
 * Thin white radial lines then mark where each wedge starts. setData turns raw integers into
 * shares of their sum, and draw reads those shares. setColors and setData only store values and do
 * not redraw the view.
 */
package me.garsavio.Common.Widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class ArcRatioView extends View {

    private int     mBgColor  = 0xffccd6dc;
    private Paint   mPaint    = new Paint();
    private float[] mRatios;
    private int[]   mColors   = { 0xff89cbe4, 0xfff4a00e, 0xffd179ba };

    public ArcRatioView(Context context) {
        super(context);
    }

    public ArcRatioView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ArcRatioView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Draws a zero-sweep wedge at each slice's start angle. With useCenter true, each one renders
     * as a radial line from the center to the rim. For ratios {0.25, 0.75}, lines fall at -90 and
     * 0 degrees. The early return skips lines when a single slice fills the circle.
     */
    private void drawDivider(Canvas canvas, RectF rect) {
        // No divider if it's just a full arc.
        for (int i = 0; i < mRatios.length; i++) {
            if (mRatios[i] == 1f)
                return;
        }

        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(0xffffffff);
        mPaint.setStrokeWidth(3f);

        // drawArc measures angles clockwise from 3 o'clock, so -90 is 12 o'clock. This matches the
        // start used for the slices in draw.
        float angle = -90;
        for (int i = 0; i < mRatios.length; i++) {
            canvas.drawArc(rect, angle, 0, true, mPaint);
            angle += mRatios[i] * 360;
        }
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);

        // Draw the background
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(mBgColor);

        // The oval fills the view's bounds, so a non-square view draws an ellipse.
        RectF rect = new RectF(0, 0, getWidth(), getHeight());
        canvas.drawArc(rect, 0, 360, true, mPaint);

        // Draw the slices
        if (mRatios != null) {
            mPaint.setStyle(Paint.Style.FILL);
            float angle = -90;
            for (int i = 0; i < mRatios.length; i++) {
                // There must be a color for every ratio. Fewer colors than values throws
                // ArrayIndexOutOfBoundsException here.
                mPaint.setColor(mColors[i]);
                float sweep = mRatios[i] * 360;
                canvas.drawArc(rect, angle, sweep, true, mPaint);
                angle += sweep;
            }

            // Draw dividers
            if (angle > -90)
                drawDivider(canvas, rect);
        }
    }

    public void setColors(int[] colors) {
        mColors = colors;
    }

    /**
     * @param values The value list; each slice shows its share of the sum.
     */
    public void setData(int[] values) {
        assert values.length <= mColors.length;

        // The sum is an int, so very large values can overflow it.
        int sum = 0;
        for (int value : values)
            sum += value;

        mRatios = new float[values.length];
        for (int i = 0; i < values.length; i++) {
            // For {1, 3} the ratios are 0.25 and 0.75. A zero sum gives NaN for zero values and
            // Infinity for the others.
            mRatios[i] = (float) values[i] / sum;
        }
    }

}
