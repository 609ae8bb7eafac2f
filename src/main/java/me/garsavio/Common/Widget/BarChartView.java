/*
 * Draws one vertical bar per value, spaced evenly across the width and growing up from the bottom
 * edge. Heights are relative to the smallest value rather than to zero. The last bar uses the
 * light color and the rest use the dim color. setData only stores the array, and onDraw derives
 * the heights through getValueRatio each time.
 */
package me.garsavio.Common.Widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class BarChartView extends View {

    private Integer[] mValues;
    private Paint     mPaint          = new Paint();

    private float     mBarWidth       = 15;
    private int       mDimBarColor    = 0xffccd6dc;
    private int       mLightColor     = 0xff58aeef;

    private Integer   mMinValueSpan   = 60;
    private int       mBaseHeight     = 0;

    public BarChartView(Context context) {
        super(context);
    }

    public BarChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarChartView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Maps each value to (value - min) / span, where span is the larger of peak - min and
     * mMinValueSpan. For {100, 130, 190}, span is 90 and the ratios are 0, 0.33 and 1. For {100,
     * 110}, span stays 60, giving 0 and 0.17. A null element throws on unboxing.
     */
    private float[] getValueRatio() {
        float[] ratios;
        int base = Integer.MAX_VALUE;
        int peak = 0;

        for (int value : mValues) {
            peak = value > peak ? value : peak;
            base = value < base ? value : base;
        }

        // Once the minimum exceeds 10, a 20 px base is reserved, so the lowest bar still shows as
        // a 20 px stub. Nothing here sets it back to 0.
        if (base > 10)
            mBaseHeight = 20;

        int span = mMinValueSpan;
        span = (peak - base) > mMinValueSpan ? (peak - base) : span;

        ratios = new float[mValues.length];
        for (int i = 0; i < ratios.length; i++) {
            ratios[i] = (float) (mValues[i] - base) / span;
        }
        return ratios;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (mValues == null || mValues.length == 0)
            return;

        int totalWidth = getWidth();
        // Integer division happens before the float conversion: width 100 with 3 values gives a
        // pace of 33.
        float barPace = totalWidth / mValues.length;
        // Centers each bar inside its slot. With a pace of 33 and a width of 15, the bar starts at
        // 9.
        float barStart = barPace / 2 - mBarWidth / 2;
        float[] values = getValueRatio();
        float heightSpan = getHeight() - mBaseHeight;

        mPaint.setColor(mDimBarColor);
        for (int i = 0; i < values.length; i++) {
            // Only the final index gets the light color, and that color stays set for later frames
            // until the dim color is set again at the top of the loop.
            if (i == mValues.length - 1)
                mPaint.setColor(mLightColor);

            float left = barStart + i * barPace;
            float right = left + mBarWidth;
            // The top is measured from the bottom. With height 120, base 20 and ratio 0.5, top =
            // 120 - 20 - 50 = 50.
            float top = getHeight() - mBaseHeight - heightSpan * values[i];
            float bottom = getHeight();

            canvas.drawRect(new RectF(left, top, right, bottom), mPaint);
        }
    }

    public void setData(Integer[] values) {
        mValues = values;
    }

    public void setDimBarColor(int color) {
        mDimBarColor = color;
    }

    public void setLightColor(int color) {
        mLightColor = color;
    }

}
