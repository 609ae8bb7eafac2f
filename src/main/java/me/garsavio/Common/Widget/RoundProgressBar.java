/*
 * Draws a ProgressBar as a pill shape. It paints a full-size rounded rectangle in the background
 * color, then a rounded rectangle covering progress / max of the width, filled with a horizontal
 * gradient from the start color to the end color. super.onDraw runs first, so whatever the base
 * class draws sits underneath. The color setters only store values and take effect on the next
 * draw.
 */
package me.garsavio.Common.Widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class RoundProgressBar extends ProgressBar {

    private int   mStartColor = 0xff00ffff;
    private int   mEndColor = 0xff00ff00;
    private int   mBgColor = 0xff888888;
    private Paint mPaint;

    public RoundProgressBar(Context context) {
        super(context);
        init();
    }

    public RoundProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RoundProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        mPaint = new Paint();
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Draw the max progress.
        RectF maxRect = new RectF(0, 0, getWidth(), getHeight());
        // A radius of half the height gives the ends full semicircles.
        float radius = getHeight() / 2.0f;
        // Clears the gradient left by the previous frame, which would otherwise override the
        // background color.
        mPaint.setShader(null);
        mPaint.setColor(mBgColor);
        canvas.drawRoundRect(maxRect, radius, radius, mPaint);

        if (getProgress() > 0) {
            // Draw the current progress.
            float ratio = (float) getProgress() / getMax();
            RectF progressRect = new RectF(0, 0, ratio * getWidth(), getHeight());
            // The gradient spans the full width, not just the filled part. At 50% the bar
            // therefore ends at the color halfway between the start and end colors.
            LinearGradient mShader = new LinearGradient(0, radius, getWidth(), radius,
                    new int[] { mStartColor, mEndColor }, new float[] { 0, 1 }, Shader.TileMode.CLAMP);

            mPaint.setShader(mShader);
            canvas.drawRoundRect(progressRect, radius, radius, mPaint); // 圆角矩形
        }
    }

    public void setBgColor(int mBgColor) {
        this.mBgColor = mBgColor;
    }

    public void setEndColor(int mEndColor) {
        this.mEndColor = mEndColor;
    }

    public void setStartColor(int mStartColor) {
        this.mStartColor = mStartColor;
    }

}
